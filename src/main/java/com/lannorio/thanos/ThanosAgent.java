/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.thanos;

import android.content.Context;

/**
 * The app's single ThanosAgent, created by OasisApplication at start-up.
 */
public class ThanosAgent {
    private static ThanosAgent instance = null;

    public static ThanosAgent createInstance(Context context) {
        assert instance == null;
        instance = new ThanosAgent();
        return instance;
    }
}
