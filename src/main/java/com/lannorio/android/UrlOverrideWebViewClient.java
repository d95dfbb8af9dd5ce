package com.lannorio.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

class UrlOverrideWebViewClient extends WebViewClient
{
    final WebViewActivity activity;

    UrlOverrideWebViewClient(WebViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped silently instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                safedk_Activity_startActivity(activity, intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else if(url.startsWith("mailto:")) {
            try {
                int indexSubject = url.indexOf("?subject=");
                int indexBody = url.indexOf("&body=");
                // a part that is missing is empty, and the one before it runs to the end
                String emailTo = url.substring("mailto:".length(), indexSubject < 0 ? url.length() : indexSubject);
                String emailSubject = indexSubject < 0 ? "" : url.substring(indexSubject + "?subject=".length(), indexBody < 0 ? url.length() : indexBody);
                String emailBody = indexBody < 0 ? "" : url.substring(indexBody + "&body=".length());
                com.lannorio.Logger.Logger.i("Email", "mailto: " + emailTo);
                com.lannorio.Logger.Logger.i("Email", "subject: " + emailSubject);
                com.lannorio.Logger.Logger.i("Email", "body: " + emailBody);

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {emailTo});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
                // The chooser is started from ActivityManager.getActivity(), not from the hosting
                // WebViewActivity.
                safedk_Activity_startActivity(ActivityManager.getActivity(), Intent.createChooser(emailIntent, "Send Email"));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        else
        {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // The Referer is the page currently shown; it is left out when the WebView has no URL
            // yet.
            if (view.getUrl() != null) {
                extraHeaders.put("Referer", view.getUrl());
            }
            view.loadUrl(url, extraHeaders);
            return true;
        }
    }
}
