/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.translate;

import android.content.Context;

/**
 * The app's single TranslateAgent, created by OasisApplication at start-up.
 */
public class TranslateAgent {
    private static TranslateAgent instance = null;

    public static TranslateAgent createInstance(Context context) {
        assert instance == null;
        instance = new TranslateAgent();
        return instance;
    }
}
