/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.im;

import android.content.Context;

/**
 * The app's single IMAgent, created by OasisApplication at start-up.
 */
public class IMAgent {
    private static IMAgent instance = null;

    public static IMAgent createInstance(Context context) {
        assert instance == null;
        instance = new IMAgent();
        return instance;
    }
}
