package com.lannorio.appsflyer;

import android.content.Context;

/**
 * The app's single AppsFlyerAgent, created by OasisApplication at start-up.
 */
public class AppsFlyerAgent {
    private static AppsFlyerAgent instance = null;

    public static AppsFlyerAgent createInstance(Context context) {
        assert instance == null;
        instance = new AppsFlyerAgent();
        return instance;
    }
}
