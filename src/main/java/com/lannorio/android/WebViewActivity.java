/*
 * Opens a URL either as an email chooser or in an in-app WebView screen. open sends mailto URLs,
 * parsed with android.net.MailTo, to an ACTION_SEND chooser. Any other URL goes as the "url" extra
 * to a new WebViewActivity. onCreate reads that extra and loads it in a WebView whose later
 * navigation is handled by UrlOverrideWebViewClient. Both paths start from the activity returned
 * by ActivityManager.getActivity().
 */
package com.lannorio.android;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lannorio.Logger.Logger;

public final class WebViewActivity extends Activity
{

    public static void open(String url)
    {
        Logger.i("Email: ", url);
        if(url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Logger.i("Email to", " " + mt.getTo());
            Logger.i("Email subject", " " + mt.getSubject());
            Logger.i("Email body", " " + mt.getBody());

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // This path uses the message/rfc822 type, while the mailto branch in
            // UrlOverrideWebViewClient uses text/plain.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {mt.getTo()});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
            safedk_Activity_startActivity(ActivityManager.getActivity(), Intent.createChooser(emailIntent, "Send Email"));
        }
        else
        {
            Activity activity = ActivityManager.getActivity();
            // The current activity's base context builds the intent, and that same activity starts
            // the new screen.
            Intent webViewIntent = new Intent(activity.getBaseContext(), WebViewActivity.class);
            webViewIntent.putExtra("url", url);
            safedk_Activity_startActivity(activity, webViewIntent);
        }
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped silently instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public void onClickClose(View v)
    {
        // Finishes this screen whichever view was clicked; the argument is not used.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        final WebView webView = findViewById(R.id.web_view);

        webView.getSettings().setDomStorageEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes each load come from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);
        // The client is set before loadUrl, so links on the first page are already routed through
        // it.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }
}
