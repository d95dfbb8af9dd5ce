/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.dylive;

import android.content.Context;

/**
 * The app's single DyLiveAgent, created by OasisApplication at start-up.
 */
public class DyLiveAgent {
    private static DyLiveAgent instance = null;

    public static DyLiveAgent createInstance(Context context) {
        assert instance == null;
        instance = new DyLiveAgent();
        return instance;
    }
}
