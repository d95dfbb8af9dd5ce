/*
 * Each override runs the Activity's own handling first and then forwards the same arguments to
 * every registered listener in order, except onKeyDown, which asks the listeners first.
 */
package com.lannorio.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.android.ActivityListener;
import com.lannorio.android.ActivityManager;

/**
 * The app's main screen. The game engine that would draw in it is not part of this project. It
 * hands the ActivityListeners the callbacks that OasisActivityLifecycleCallbacks cannot see.
 */
public class OasisPlayerActivity extends Activity
{
    @Override
    protected void onRestart()
    {
        // Restart is not among the application-wide lifecycle callbacks, so it is forwarded from
        // here, and only for this activity.
        super.onRestart();
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onRestart();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Only this activity's restored state reaches listeners; other activities' restores are
        // never forwarded.
        super.onRestoreInstanceState(savedInstanceState);
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Listeners see every result and must match requestCode themselves to pick out their own.
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed()
    {
        // super runs first, so by default the activity may already be finishing when listeners
        // hear of the back press.
        super.onBackPressed();
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            listener.onBackPressed();
        }
    }

    /**
     * Every listener sees the key; it is consumed when any of them returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consumed = false;
        for (ActivityListener listener : ActivityManager.getListeners())
        {
            // The |= keeps the loop going after a true, so later listeners still see the key.
            consumed |= listener.onKeyDown(keyCode, event);
        }
        // super runs only when no listener consumed the key; for example, if one of two listeners
        // returns true, the system's default handling is skipped.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
