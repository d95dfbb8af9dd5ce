/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.push;

import android.content.Context;

/**
 * The app's single PushAgent, created by OasisApplication at start-up.
 */
public class PushAgent {
    private static PushAgent instance = null;

    public static PushAgent createInstance(Context context) {
        assert instance == null;
        instance = new PushAgent();
        return instance;
    }
}
