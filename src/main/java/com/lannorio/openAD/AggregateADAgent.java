/*
 * Creates the aggregated-ad agent chain the same way the crash agent does. Class names come from a
 * resource array, the first agent created becomes the singleton, later ones hang off nextAgent,
 * and DefaultAggregateADAgent is the fallback. Unlike the crash agent, it stores the Application
 * in a static field on onApplicationCreate so every subclass can use it. Subclasses must implement
 * SDK start-up, listener setup, loading, readiness checks and showing. Consent and privacy setters
 * are no-ops by default, and the ad-network query methods return -3 values.
 */
package com.lannorio.openAD;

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

public abstract class AggregateADAgent implements ApplicationListener, ActivityListener {
    private static String logTag = "AggregateADAgent";
    private static boolean useDefault = false;
    private static AggregateADAgent instance = null;
    /**
     * Static, so whichever agent receives onApplicationCreate sets it for all; null until then,
     * and a subclass overriding onApplicationCreate must call super to keep it set.
     */
    protected static Application thisApp = null;
    protected AggregateADAgent nextAgent = null;

    /**
     * Ad type codes 1 and 2 available to subclasses.
     */
    protected static int VIDEO_TYPE_REWARDED = 1;
    protected static int VIDEO_TYPE_INTERSTITIAL = 2;

    public AggregateADAgent() { 
        OasisApplication.registerListener(this);
        ActivityManager.registerListener(this);
    }

    public static AggregateADAgent createInstance(Context context) {
        assert instance == null;
        // Order of the resource entries decides chain order; empty or null entries are skipped.
        String[] classes = context.getResources().getStringArray(R.array.aggregate_ad_agent_class);
        AggregateADAgent current = null;
        for (String clsName : classes) {
            Logger.i(logTag, "Start to create the AggregateADAgent: " + clsName);
            if (clsName == null) {
                continue;
            }

            try {
                if (clsName.length() > 0) {
                    Class<?> cls = Class.forName(clsName);
                    // The listed class needs an accessible no-argument constructor and must extend
                    // AggregateADAgent, or the cast throws an uncaught ClassCastException.
                    AggregateADAgent aggregateADAgent = (AggregateADAgent) cls.newInstance();
                    // The first success becomes the head and later successes are appended, so
                    // entries that failed leave no gap in the chain.
                    if (current != null) {
                        current.nextAgent = aggregateADAgent;
                    } else {
                        instance = aggregateADAgent;
                        Logger.i(logTag, clsName +" is instance");
                    }
                    current = aggregateADAgent;
                    Logger.i(logTag,"Create the AggregateADAgent:" + clsName + " success");
                }
            } catch (ClassNotFoundException e) {
                // Failures are logged per class and the loop continues with the next name.
                Logger.e(logTag,"Throw ClassNotFoundException :" + clsName,e);
            } catch (IllegalAccessException e) {
                Logger.e(logTag,"Throw IllegalAccessException :" + clsName,e);
            } catch (InstantiationException e) {
                Logger.e(logTag,"Throw InstantiationException :"+clsName, e);
            } catch (NoClassDefFoundError e) {
                Logger.e(logTag,"Throw InstantiationException :"+clsName, e);
            }
        }

        // Falls back when nothing in the list could be created.
        if (instance == null) {
            Logger.i(logTag,"Create default AggregateADAgent.");
            instance = new DefaultAggregateADAgent();
            useDefault = true;
        }

        return instance;
    }

    public static AggregateADAgent getInstance() {
        // Returns null if createInstance has not run and assertions are off.
        assert instance != null;
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {}

    @Override
    public void onApplicationCreate(Application application) {
        // Captured for subclasses that need an Application after start-up.
        thisApp = application;
    }

    @Override
    public void onTerminate(Application application) {}

    @Override
    public void onLowMemory(Application application) {}

    @Override
    public void onTrimMemory(Application application, int level) {}
    
    @Override
    public void finalize() {
        // Reverses the constructor's registrations.
        ActivityManager.unregisterListener(this);
        OasisApplication.unregisterListener(this);
    }

    /**
     * Subclasses report the start-up outcome through the listener.
     */
    public abstract void initSDK(AdInitListener listener, String appID);

    /**
     * Because setHasUserConsent is a no-op here, the base class reports false even after
     * setHasUserConsent(true).
     */
    public boolean getHasUserConsent() {
        return false;
    }

    public void setHasUserConsent(boolean hasUserConsent) {}

    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {}

    public void setDoNotSell(boolean doNotSell) {}

    public void enableRecommendAd(boolean bRecommendInfo) {}

    /**
     * Returns true whatever was passed to enableRecommendAd, since that setter stores nothing
     * here.
     */
    public boolean isEnabledRecommend() { return true; }

    public void setDataProcessingOptions(String state, int country, int region) {}

    public void updatePersonalData(Application application) {}

    public abstract void setAdListener(AggregateAdListener listener);

    public abstract void loadAd(int mainADPlatformType, String adunit,String adImp);

    public abstract boolean isAdReady(int mainADPlatformType);

    public abstract void showAd(int mainADPlatformType, String adImp);

    /**
     * These three defaults return -3 (as a string here, as an int and a string below) for any type
     * passed in.
     */
    public String getPreEcpm(int mainADPlatformType) { return "-3"; }

    public int getAdNetworkPlatformId(int type) { return -3; }

    public String getAdNetworkRitId(int type) { return "-3"; }    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onStop() {}

    @Override
    public void onStart() {}

    @Override
    public void onRestart() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onBackPressed() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onNewIntent(Intent intent) {}

    /**
     * Shared static flag, true only when the fallback agent was created.
     */
    public boolean isUseDefault() {return useDefault; };
}
