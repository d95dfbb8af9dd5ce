/*
 * Relays every activity's lifecycle to all ActivityListeners in registration order and tracks
 * which activity is in front. Since the listeners get no activity argument,
 * ActivityManager.activity is set before they run, so they can read the new one through
 * getActivity().
 */
package com.lannorio.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityManager's activity in front and hands each activity's lifecycle to the
 * ActivityListeners.
 */
class OasisActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final OasisApplication application;

    OasisActivityLifecycleCallbacks(OasisApplication oasisApplication) {
        application = oasisApplication;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // Set before the loop so onCreate handlers already see the new activity through
        // ActivityManager.getActivity().
        ActivityManager.activity = activity;
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        // Set again on resume because returning to an earlier activity does not create it; without
        // this the front would stay on the activity that was left.
        ActivityManager.activity = activity;
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        // Only the activity in front is cleared; another one that finishes behind it leaves it.
        if (ActivityManager.activity == activity)
        {
            ActivityManager.activity = null;
        }
        // Listeners hear of every activity's destruction, not only the front one's, and after the
        // front was cleared, so getActivity() may already be null here.
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onDestroy();
        }
    }
}
