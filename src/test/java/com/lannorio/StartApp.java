/*
 * Starts the app under Robolectric from outside, as Android would. start resolves each intent
 * against the manifest to a concrete activity class, fixes the intent on that component, and takes
 * the activity through create, start and resume. The test opens the launcher activity, then sends
 * a lannorio: view link. It lets the main looper run so the link's activity can start its
 * follow-up, and starts that one too.
 */
package com.lannorio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as Android would: the Application from the manifest,
 * the launcher activity, then a lannorio: link. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // resolveActivity picks the manifest entry matching the intent; if nothing matches it
        // returns null and this line throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // The class name comes from the manifest, so a renamed or missing activity class fails
        // here with ClassNotFoundException.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started activity: " + info.name);
        return activity;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));

        Activity launcher = start(new Intent(Intent.ACTION_VIEW, Uri.parse("lannorio://start"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        // Posted work runs only when the looper is idled; without the 10 ms idle,
        // getNextStartedActivity would give null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        start(shadowOf(launcher).getNextStartedActivity());
    }
}
