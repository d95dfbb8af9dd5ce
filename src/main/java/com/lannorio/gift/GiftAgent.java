/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.gift;

import android.content.Context;

/**
 * The app's single GiftAgent, created by OasisApplication at start-up.
 */
public class GiftAgent {
    private static GiftAgent instance = null;

    public static GiftAgent createInstance(Context context) {
        assert instance == null;
        instance = new GiftAgent();
        return instance;
    }
}
