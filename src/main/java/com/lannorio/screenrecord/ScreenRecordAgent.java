/*
 * Abstract base for screen-recording agents, plus a process-wide singleton holder. createInstance
 * must run first: it reads an agent class name from a string resource, builds that class by
 * reflection, and falls back to DefaultScreenRecordAgent when the name is empty or loading fails.
 * getInstance then returns that same object. Each instance registers for application and activity
 * lifecycle callbacks in its constructor and unregisters in finalize, and the base gives every
 * callback and optional feature an empty default, so subclasses override only what they use.
 */
package com.lannorio.screenrecord;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.Logger.Logger;
import com.lannorio.android.ActivityListener;
import com.lannorio.android.ActivityManager;
import com.lannorio.android.ApplicationListener;
import com.lannorio.android.OasisApplication;
import com.lannorio.android.R;

public abstract class ScreenRecordAgent implements ApplicationListener, ActivityListener {
    /**
     * Set by createInstance and shared by every caller of getInstance.
     */
    private static ScreenRecordAgent instance = null;

    /**
     * Static, so isUseDefault gives the same answer on any instance.
     */
    private static boolean defaultAgentUsed = false;

    public static ScreenRecordAgent createInstance(Context context) {
        // The assert runs only when assertions are enabled; without it, a second call replaces the
        // stored instance if the resource names a loadable class.
        assert instance == null;

        try {
            String agentClassName = context.getString(R.string.screen_record_agent_class);

            // An empty resource skips reflection and goes straight to the fallback below.
            if (agentClassName.length() > 0) {
                Class<?> agentClass = Class.forName(agentClassName);

                Logger.i("ScreenRecordAgent", "Create the ScreenRecordAgent:" + agentClassName);

                // newInstance needs an accessible no-argument constructor; any failure here,
                // including a failed cast, is caught and logged.
                instance = (ScreenRecordAgent) agentClass.newInstance();
            }

        } catch (Exception e) {
            Logger.e("ScreenRecordAgent", "Create ScreenRecord agent failed.", e);
        }

        // Covers both an empty class name and a failed load.
        if (instance == null) {
            Logger.i("ScreenRecordAgent", "Create default ScreenRecordAgent.");

            instance = new DefaultScreenRecordAgent();
            defaultAgentUsed = true;
        }

        return instance;
    }

    public static ScreenRecordAgent getInstance() {
        // Returns null if createInstance has not run and assertions are disabled.
        assert instance != null;
        return instance;
    }

    public ScreenRecordAgent()
    {
        // Registering here means every agent, the fallback included, receives lifecycle callbacks
        // as soon as it is constructed.
        OasisApplication.registerListener(this);
        ActivityManager.registerListener(this);
    }


    public boolean isUseDefault() {
        return defaultAgentUsed;
    }


    /**
     * Feature hooks with fixed defaults; agents that support more override them.
     */
    public boolean isSupported()
    {
        return true;
    }

    public boolean isSupportShareBehind()
    {
        return false;
    }

    public abstract void prepare(SRPrepareListener  listener); // 准备

    public abstract void hasKeyMoment(String objectPathName, SRQueryKeyMomentListener listener);

    public abstract void shareVideoToDouyin(String title, String path, String hashTag, int type, String imagePath, String text, SRShareListener listener);


    // 开始录屏
    public abstract String startScreenRecord(int pid, int frameHeight, int frameWidth, long beginTime, long endTime, String uiEntity);

    // 结束录屏
    public abstract void stopScreenRecord();

    public abstract long fetchCurrentRecordingTimestamp();

    public abstract void postRecordProcess(String id, SRPostProcessListener listener);

    public abstract void fetchUserVideoList(String extendArg, FetchUserVideoListListener listener);

    public abstract void deleteVideoRecord(String id, DeleteVideoRecordListener listener);

    public abstract void saveToServer(String url, SaveToServerListener listener);
    /**
     * Optional operations that do nothing unless a subclass overrides them; these defaults never
     * call the listener.
     */
    public void shareVideoBehind(String videoPath, SRShareListener listener){}
    public void setNetworkSpeed(int speed, long timestamp){}
    public void getWebTraffic(String startDate, int period, SRWebTrafficListener listener){}

    @Override
    public void finalize() {

        ActivityManager.unregisterListener(this);
        OasisApplication.unregisterListener(this);
    }

    /**
     * Application Override Interface
     **/
    @Override public void onApplicationCreate(Application application){}
    @Override public void onTerminate(Application application){}
    @Override public void attachBaseContext(Context base){}
    @Override public void onLowMemory(Application application){}
    @Override public void onTrimMemory(Application application, int level){}

    /**
     * Activity Override Interface
     **/
    @Override public void onCreate(Bundle savedInstanceState) {}
    @Override public void onStart() {}
    @Override public void onRestart() {}
    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public void onStop() {}
    @Override public void onDestroy() {}
    @Override public void onSaveInstanceState(Bundle outState) {}
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {}
    @Override public void onBackPressed() {}
    @Override public boolean onKeyDown(int keyCode, KeyEvent event){return false;}
    @Override public void onNewIntent(Intent intent) {}
    @Override public void onConfigurationChanged(Configuration newConfig){}
    @Override public void onActivityResult(int requestCode,int resultCode,Intent data) {}
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

}
