/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.voice;

import android.content.Context;

/**
 * The app's single RTCVoiceAgent, created by OasisApplication at start-up.
 */
public class RTCVoiceAgent {
    private static RTCVoiceAgent instance = null;

    public static RTCVoiceAgent createInstance(Context context) {
        assert instance == null;
        instance = new RTCVoiceAgent();
        return instance;
    }
}
