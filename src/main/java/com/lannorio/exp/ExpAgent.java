/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.exp;

import android.content.Context;

/**
 * The app's single ExpAgent, created by OasisApplication at start-up.
 */
public class ExpAgent {
    private static ExpAgent instance = null;

    public static ExpAgent createInstance(Context context) {
        assert instance == null;
        instance = new ExpAgent();
        return instance;
    }
}
