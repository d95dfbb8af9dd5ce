/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.ug;

import android.content.Context;

/**
 * The app's single UGAgent, created by OasisApplication at start-up.
 */
public class UGAgent {
    private static UGAgent instance = null;

    public static UGAgent createInstance(Context context) {
        assert instance == null;
        instance = new UGAgent();
        return instance;
    }
}
