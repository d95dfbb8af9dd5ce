/*
 * Every call goes straight to android.util.Log with the given tag; only d is filtered, by a flag
 * that initialize sets.
 */
package com.lannorio.Logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log, over android.util.Log. Debug lines are written only in a debuggable app.
 */
public class Logger {
    /**
     * Starts false, so debug lines are dropped until initialize has run.
     */
    private static boolean debuggable = false;

    public static void initialize(Context context) {
        // Reads the manifest's debuggable bit from the application's flags.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (debuggable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
