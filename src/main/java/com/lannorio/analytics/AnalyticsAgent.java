/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.analytics;

import android.content.Context;

/**
 * The app's single AnalyticsAgent, created by OasisApplication at start-up.
 */
public class AnalyticsAgent {
    private static AnalyticsAgent instance = null;

    public static AnalyticsAgent createInstance(Context context) {
        assert instance == null;
        instance = new AnalyticsAgent();
        return instance;
    }
}
