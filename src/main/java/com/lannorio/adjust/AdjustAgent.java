/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.adjust;

import android.content.Context;

/**
 * The app's single AdjustAgent, created by OasisApplication at start-up.
 */
public class AdjustAgent {
    private static AdjustAgent instance = null;

    public static AdjustAgent createInstance(Context context) {
        assert instance == null;
        instance = new AdjustAgent();
        return instance;
    }
}
