/*
 * Receives the result of a logcat file upload and writes the result string to the log under the
 * LogcatTool tag.
 */
package com.lannorio.android;

import com.lannorio.Logger.Logger;
import com.lannorio.channel.CrashListener;

class LogcatCrashListener implements CrashListener {

    final LogcatUploadTask task;

    LogcatCrashListener(LogcatUploadTask logcatUploadTask) {
        task = logcatUploadTask;
    }

    @Override
    public void onUploadFile(String resultStr)
    {
        Logger.i("LogcatTool", resultStr);
    }

}
