/*
 * An Application subclass that creates the app's agent singletons and passes its lifecycle events
 * on to externally registered listeners. attachBaseContext installs multidex, creates each agent
 * with this application, and then calls each listener's attachBaseContext. onCreate runs the
 * DexBridge step first, then the body. The body stores the application context, gives secondary
 * processes their own WebView data directory suffix, notifies the listeners and registers activity
 * lifecycle callbacks. The listener list is static and shared by every callback, so a listener
 * receives only the events raised after it is registered.
 */
package com.lannorio.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.lannorio.Logger.Logger;
import com.lannorio.abtest.ABTestAgent;
import com.lannorio.adjust.AdjustAgent;
import com.lannorio.analytics.AnalyticsAgent;
import com.lannorio.appsflyer.AppsFlyerAgent;
import com.lannorio.channel.ChannelAgent;
import com.lannorio.crash.CrashAgent;
import com.lannorio.downloader.DownloaderAgent;
import com.lannorio.dylive.DyLiveAgent;
import com.lannorio.exp.ExpAgent;
import com.lannorio.gift.GiftAgent;
import com.lannorio.im.IMAgent;
import com.lannorio.livetv.LiveTVAgent;
import com.lannorio.location.LocationAgent;
import com.lannorio.log.LogAgent;
import com.lannorio.notice.NoticeAgent;
import com.lannorio.openAD.AggregateADAgent;
import com.lannorio.push.PushAgent;
import com.lannorio.rate.RateAgent;
import com.lannorio.relationship.RelationshipAgent;
import com.lannorio.screenrecord.ScreenRecordAgent;
import com.lannorio.share.ShareAgent;
import com.lannorio.thanos.ThanosAgent;
import com.lannorio.translate.TranslateAgent;
import com.lannorio.ug.UGAgent;
import com.lannorio.upgrade.UpgradeAgent;
import com.lannorio.uploadmedia.UploadMediaAgent;
import com.lannorio.voice.ASRAgent;
import com.lannorio.voice.RTCVoiceAgent;
import com.lannorio.voice.VoiceAgent;
import com.safedk.android.internal.DexBridge;

import java.util.ArrayList;
import java.util.List;

public class OasisApplication extends Application {
    /**
     * Set to this application when the onCreate body runs; it is null before that.
     */
    private static Context appContext;
    /**
     * A static, unsynchronized ArrayList read by every lifecycle callback; a listener added twice
     * is notified twice.
     */
    private static final List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();
    public boolean mShouldManualResume = true;

    private void initWebViewDataSuffix(String packageName) {
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so older versions skip the
        // suffix entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (processName != null) {
                Log.i("OasisApplication", "processName:" + processName);
            }

            // Only a process whose name differs from the package name gets a suffix, so the main
            // process keeps the default WebView directory. For example, a process named
            // "pkg:remote" uses the suffix "pkg:remote". When no process name is found, no suffix
            // is set.
            if (!packageName.equals(processName) && processName != null) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static void registerListener(ApplicationListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public Context getApplicationContext()
    {
        // Returns this instance instead of the base context, so appContext and callers of this
        // method get the OasisApplication itself.
        return this;
    }

    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes and returns that entry's name,
        // or null when no entry matches.
        for (android.app.ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                return runningAppProcessInfo.processName;
            }
        }

        return null;
    }

    @Override
    public void onCreate()
    {
        // SafeDK hook runs before the original onCreate body
        com.safedk.android.utils.Logger.d("SafeDK|SafeDK: App> Lcom/lannorio/android/OasisApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_OasisApplication_onCreate(this);
    }

    public static void safedk_OasisApplication_onCreate(OasisApplication application)
    {
        // Reaches Application.onCreate through the private super$onCreate helper, because a static
        // method cannot call super itself.
        application.super$onCreate();
        appContext = application.getApplicationContext();
        String packageName = appContext.getPackageName();
        Log.i("OasisApplication", "packageName:" + packageName);
        application.initWebViewDataSuffix(packageName);

        // Listeners are notified before the activity lifecycle callbacks are registered, so they
        // run before any activity event is reported.
        for (ApplicationListener listener : listeners)
        {
            listener.onApplicationCreate(application);
        }
        application.registerActivityLifecycleCallbacks(new OasisActivityLifecycleCallbacks(application));
    }

    @Override
    public void onLowMemory()
    {
        // The framework handler runs first, then every listener in registration order.
        super.onLowMemory();
        for (ApplicationListener listener : listeners)
        {
            listener.onLowMemory(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);

        try
        {
            // NoClassDefFoundError is caught so that an APK without the multidex library still
            // starts; only a warning is logged.
            MultiDex.install(this);
        }
        catch (NoClassDefFoundError e)
        {
            Log.w("OasisAgent", "Failed to call MultiDex.install. Apk may not enable multidex.");
        }

        Log.i("OasisAgent", "OasisApplication attachBaseContext");

        //在这里添加其他的初始化通道
        Logger.initialize(this);
        // The agents are created in this fixed order, and all of them are created before any
        // external listener's attachBaseContext runs.
        CrashAgent.createInstance(this);
        ChannelAgent.createInstance(this);
        PushAgent.createInstance(this);
        ShareAgent.createInstance(this);
        IMAgent.createInstance(this);
        AnalyticsAgent.createInstance(this);
        LocationAgent.createInstance(this);
        NoticeAgent.createInstance(this);
        AdjustAgent.createInstance(this);
        UpgradeAgent.createInstance(this);
        ScreenRecordAgent.createInstance(this);
        TranslateAgent.createInstance(this);
        VoiceAgent.createInstance(this);
        RTCVoiceAgent.createInstance(this);
        ASRAgent.createInstance(this);
        ABTestAgent.createInstance(this);
        UploadMediaAgent.createInstance(this);
        GiftAgent.createInstance(this);
        UGAgent.createInstance(this);
        RateAgent.createInstance(this);
        LiveTVAgent.createInstance(this);
        DownloaderAgent.createInstance(this);
        LogAgent.createInstance(this);
        ExpAgent.createInstance(this);
        ThanosAgent.createInstance(this);
        RelationshipAgent.createInstance(this);
        DyLiveAgent.createInstance(this);
        AggregateADAgent.createInstance(this);
        AppsFlyerAgent.createInstance(this);

        //进行外部注册的初始化通道
        for (ApplicationListener listener : listeners)
        {
            listener.attachBaseContext(this);
        }

        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onTrimMemory(int level)
    {
        // The trim level is passed unchanged to each listener after the framework handler.
        super.onTrimMemory(level);
        for (ApplicationListener listener : listeners)
        {
            listener.onTrimMemory(this, level);
        }
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();

        for (ApplicationListener listener : listeners)
        {
            listener.onTerminate(this);
        }
    }

    public static void unregisterListener(ApplicationListener listener)
    {
        // ArrayList.remove removes only the first matching entry, and an unregistered listener is
        // ignored.
        listeners.remove(listener);
    }

    /**
     * Lets the static onCreate body reach Application.onCreate.
     */
    private void super$onCreate()
    {
        super.onCreate();
    }
}
