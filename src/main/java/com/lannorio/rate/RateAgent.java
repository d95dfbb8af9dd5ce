/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.rate;

import android.content.Context;

/**
 * The app's single RateAgent, created by OasisApplication at start-up.
 */
public class RateAgent {
    private static RateAgent instance = null;

    public static RateAgent createInstance(Context context) {
        assert instance == null;
        instance = new RateAgent();
        return instance;
    }
}
