/*
 * An activity started with a data URI. It records the URI, hands it to a listener, and after a
 * short delay opens OasisPlayerActivity and finishes itself. A static three-state flag handles
 * either call order between this launch and initLauncherListener. If the activity is created
 * first, the URI is held until a listener is set. If the listener is set first, each later launch
 * is delivered at once.
 */
package com.lannorio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lannorio.Logger.Logger;
import com.lannorio.unity.OasisPlayerActivity;

public final class URLLauncherActivity extends Activity
{
    /**
     * None means nothing has happened yet, InitFromUri means a URI is waiting for a listener, and
     * InitFinish means a listener has been set.
     */
    private enum LaunchState
    {
        None,
        InitFromUri,
        InitFinish
    }
    private Handler handler;
    /**
     * Static, so the latest launch URI outlives this activity and can still be read through
     * getUri.
     */
    private static String launchUri;
    private static URLLauncherListener launcherListener = null;
    private static LaunchState launchState = LaunchState.None;

    public static String getUri()
    {
        return launchUri;
    }

    public static void initLauncherListener(URLLauncherListener listener)
    {
        Logger.i("URLLauncher", "initLauncherListener");
        launcherListener = listener;
        // Delivers the URI that arrived before any listener existed; later launches then go
        // straight to the listener from onCreate.
        if (launchState == LaunchState.InitFromUri)
        {
            launcherListener.onLaunch(launchUri);
        }
        // Set even when no launch has happened yet, so a later onCreate delivers directly.
        launchState = LaunchState.InitFinish;
    }

    public URLLauncherActivity() {
        handler = new LauncherHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Logger.i("URLLauncher", "URLLauncherActivity onCreate");
        super.onCreate(savedInstanceState);
        launchUri = getIntent().getData().toString();
        Logger.i("URLLauncher", "uri:" + launchUri);
        // Posts a message with what 0 after 10 ms; the handler ignores what and always starts the
        // player activity.
        handler.sendEmptyMessageDelayed(0, 10);
        if (launchState == LaunchState.None)
        {
            Logger.i("URLLauncher", "launcherListener is null");
            launchState = LaunchState.InitFromUri;
        }
        else if (launchState == LaunchState.InitFinish)
        {
            launcherListener.onLaunch(launchUri);
        }
    }

    /**
     * A static nested class that holds the activity and clears it after the first message, so any
     * further message does nothing.
     */
    private static class LauncherHandler extends Handler {

        private Activity activity;

        LauncherHandler(URLLauncherActivity launcherActivity) {
            this.activity = launcherActivity;
        }

        public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity != null) {
                Intent intent = new Intent(activity.getApplication(), OasisPlayerActivity.class);
                safedk_Activity_startActivity(activity, intent);
                activity.finish();
                activity = null;
            }
        }
    }
}
