/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.notice;

import android.content.Context;

/**
 * The app's single NoticeAgent, created by OasisApplication at start-up.
 */
public class NoticeAgent {
    private static NoticeAgent instance = null;

    public static NoticeAgent createInstance(Context context) {
        assert instance == null;
        instance = new NoticeAgent();
        return instance;
    }
}
