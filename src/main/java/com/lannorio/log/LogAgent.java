/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.log;

import android.content.Context;

/**
 * The app's single LogAgent, created by OasisApplication at start-up.
 */
public class LogAgent {
    private static LogAgent instance = null;

    public static LogAgent createInstance(Context context) {
        assert instance == null;
        instance = new LogAgent();
        return instance;
    }
}
