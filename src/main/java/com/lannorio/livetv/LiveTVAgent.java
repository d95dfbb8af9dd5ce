/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.livetv;

import android.content.Context;

/**
 * The app's single LiveTVAgent, created by OasisApplication at start-up.
 */
public class LiveTVAgent {
    private static LiveTVAgent instance = null;

    public static LiveTVAgent createInstance(Context context) {
        assert instance == null;
        instance = new LiveTVAgent();
        return instance;
    }
}
