/*
 * Starts a fresh thread per call, so the caller returns at once while LogcatUploadTask runs.
 */
package com.lannorio.android;

/**
 * Uploads a log file through the crash agent; the outcome is logged under LogcatTool.
 */
public final class LogcatTool {
    public static void uploadLogcatFile(String filePath) {
        new Thread(new LogcatUploadTask(filePath)).start();
    }
}
