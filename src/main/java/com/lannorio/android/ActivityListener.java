/*
 * Listeners are registered with ActivityManager and get each callback in registration order; no
 * method carries the activity, so implementations read it from ActivityManager.
 */
package com.lannorio.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Receives the activities' events from OasisActivityLifecycleCallbacks and OasisPlayerActivity.
 */
public interface ActivityListener {
    /**
     * Gets only the bundle; the activity being created is already in ActivityManager.getActivity()
     * when this runs.
     */
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onBackPressed();

    /**
     * @return true when the key is consumed
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Intent intent);
}
