/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.uploadmedia;

import android.content.Context;

/**
 * The app's single UploadMediaAgent, created by OasisApplication at start-up.
 */
public class UploadMediaAgent {
    private static UploadMediaAgent instance = null;

    public static UploadMediaAgent createInstance(Context context) {
        assert instance == null;
        instance = new UploadMediaAgent();
        return instance;
    }
}
