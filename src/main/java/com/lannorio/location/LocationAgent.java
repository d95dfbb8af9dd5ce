/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.location;

import android.content.Context;

/**
 * The app's single LocationAgent, created by OasisApplication at start-up.
 */
public class LocationAgent {
    private static LocationAgent instance = null;

    public static LocationAgent createInstance(Context context) {
        assert instance == null;
        instance = new LocationAgent();
        return instance;
    }
}
