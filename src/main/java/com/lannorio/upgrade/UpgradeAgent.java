/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.upgrade;

import android.content.Context;

/**
 * The app's single UpgradeAgent, created by OasisApplication at start-up.
 */
public class UpgradeAgent {
    private static UpgradeAgent instance = null;

    public static UpgradeAgent createInstance(Context context) {
        assert instance == null;
        instance = new UpgradeAgent();
        return instance;
    }
}
