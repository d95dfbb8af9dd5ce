/*
 * Shares the listener list and the current activity through static state, so any class can
 * register or read them without a reference to the application.
 */
package com.lannorio.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listeners and the activity in front. OasisActivityLifecycleCallbacks keeps both up
 * to date.
 */
public class ActivityManager {
    /**
     * Static, so listeners can be added before any activity exists, as OasisApplication keeps its
     * own.
     */
    private static final List<ActivityListener> listeners = new ArrayList<ActivityListener>();
    /**
     * Package-private so only the lifecycle callbacks here write it: set on create and resume,
     * cleared on destroy.
     */
    static Activity activity;

    public static void registerListener(ActivityListener listener)
    {
        listeners.add(listener);
    }

    public static void unregisterListener(ActivityListener listener)
    {
        listeners.remove(listener);
    }

    public static List<ActivityListener> getListeners()
    {
        return listeners;
    }

    /**
     * The activity now in front, null when there is none.
     */
    public static Activity getActivity()
    {
        return activity;
    }
}
