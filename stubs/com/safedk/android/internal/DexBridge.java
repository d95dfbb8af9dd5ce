package com.safedk.android.internal;

import android.app.Application;

/**
 * Stand-in for the SafeDK ad-monitoring service's start-up hook, which is not part of this
 * project: it does nothing.
 */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {}
}
