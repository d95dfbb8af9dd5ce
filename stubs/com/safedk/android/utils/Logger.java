package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the SafeDK ad-monitoring service's logger, which is not part of this project:
 * only the member that the app calls, writing its message to the device log.
 */
public class Logger {
    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
