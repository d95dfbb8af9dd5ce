/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.voice;

import android.content.Context;

/**
 * The app's single ASRAgent, created by OasisApplication at start-up.
 */
public class ASRAgent {
    private static ASRAgent instance = null;

    public static ASRAgent createInstance(Context context) {
        assert instance == null;
        instance = new ASRAgent();
        return instance;
    }
}
