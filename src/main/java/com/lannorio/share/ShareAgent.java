/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.share;

import android.content.Context;

/**
 * The app's single ShareAgent, created by OasisApplication at start-up.
 */
public class ShareAgent {
    private static ShareAgent instance = null;

    public static ShareAgent createInstance(Context context) {
        assert instance == null;
        instance = new ShareAgent();
        return instance;
    }
}
