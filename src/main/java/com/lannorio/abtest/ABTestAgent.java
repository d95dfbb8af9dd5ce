/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.abtest;

import android.content.Context;

/**
 * The app's single ABTestAgent, created by OasisApplication at start-up.
 */
public class ABTestAgent {
    private static ABTestAgent instance = null;

    public static ABTestAgent createInstance(Context context) {
        assert instance == null;
        instance = new ABTestAgent();
        return instance;
    }
}
