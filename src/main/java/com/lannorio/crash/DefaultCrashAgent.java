/*
 * Implements the crash agent's calls with plain logging: the level methods write straight to
 * android.util.Log under the caller's tag, while the rest log through Logger under this class's
 * tag, so nothing is kept or sent anywhere.
 */
package com.lannorio.crash;

import android.util.Log;

import com.lannorio.Logger.Logger;
import com.lannorio.channel.CrashListener;

/**
 * Used when no crash agent class is configured or none can be created. It writes to the device log
 * only, and answers an upload at once, on the caller's thread, with a failure result.
 */
public class DefaultCrashAgent extends CrashAgent {
    private static String logTag = "DefaultCrashAgent";

    @Override
    public void info(String TAG, String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void debug(String TAG, String msg) {
        // Uses Log directly, not Logger.d, so these debug lines appear even in a release build.
        Log.d(TAG, msg);
    }

    @Override
    public void error(String TAG, String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void verbose(String TAG, String msg) {
        Log.v(TAG, msg);
    }

    @Override
    public void warn(String TAG, String msg) {
        Log.w(TAG, msg);
    }

    @Override
    public void postException(String title, String content, String e) {
        Logger.e(logTag, "postException title:" + title + " content:" + content + " e:" + e);
    }

    @Override
    public void uploadFileAtPath(String appID, String sessionid, String srvname, String filename, CrashListener listener) {
        Logger.i(logTag, "uploadFileAtPath:" + filename);
        // The listener must be non-null; error 999 with its message marks the default agent, so
        // callers can tell no real upload took place.
        listener.onUploadFile("{\"error\":999," +
                "\"errorMsg\":\"Use Default Agent\"}");
    }

    @Override
    public void setUserID(String UserID) {
        Logger.i(logTag, "setUserID:" + UserID);
    }

    @Override
    public void putUserData(String key, String userdata) {
        Logger.i(logTag, "putUserData:" + key + "=" + userdata);
    }

    @Override
    public void removeUserData(String key) {
        Logger.i(logTag, "removeUserData:" + key);
    }

    @Override
    public void setUserSceneTag(int sceneTag) {
        Logger.i(logTag, "setUserSceneTag:" + sceneTag);
    }
}
