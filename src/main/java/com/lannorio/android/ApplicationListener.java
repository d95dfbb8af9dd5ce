/*
 * Each method mirrors an Application callback; all but attachBaseContext also receive the
 * Application itself.
 */
package com.lannorio.android;

import android.app.Application;
import android.content.Context;

/**
 * Receives the Application's events from OasisApplication.
 */
public interface ApplicationListener {
    void attachBaseContext(Context base);

    void onApplicationCreate(Application application);

    void onTerminate(Application application);

    void onLowMemory(Application application);

    void onTrimMemory(Application application, int level);
}
