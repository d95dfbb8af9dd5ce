/*
 * Holds the app's one VoiceAgent: createInstance builds it and, when assertions are enabled, fails
 * if one already exists.
 */
package com.lannorio.voice;

import android.content.Context;

/**
 * The app's single VoiceAgent, created by OasisApplication at start-up.
 */
public class VoiceAgent {
    private static VoiceAgent instance = null;

    public static VoiceAgent createInstance(Context context) {
        assert instance == null;
        instance = new VoiceAgent();
        return instance;
    }
}
