/*
 * A Runnable that uploads the file at the stored path through CrashAgent, with a listener that
 * logs the upload result.
 */
package com.lannorio.android;

import com.lannorio.crash.CrashAgent;

final class LogcatUploadTask implements Runnable {

    final String filePath;

    LogcatUploadTask(String path) {
        filePath = path;
    }

    @Override
    public void run() {
        CrashAgent.getInstance().uploadFileAtPath("logcat_file", "logcat", "{\"Upload\":\"log\"}", filePath, new LogcatCrashListener(this));
    }
}
