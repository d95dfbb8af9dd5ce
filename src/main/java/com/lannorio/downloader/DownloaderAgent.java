/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.downloader;

import android.content.Context;

/**
 * The app's single DownloaderAgent, created by OasisApplication at start-up.
 */
public class DownloaderAgent {
    private static DownloaderAgent instance = null;

    public static DownloaderAgent createInstance(Context context) {
        assert instance == null;
        instance = new DownloaderAgent();
        return instance;
    }
}
