/*
 * Tests NotchUtils with the SDK level forced to 27 and the brand set to OPPO, so NotchUtils picks
 * a vendor strategy by brand. That strategy reports a notch when the OPPO system feature is
 * switched on. NotchUtils keeps its timer, detector, strategy, safe-area proxy and safe-area cache
 * in statics. Every test therefore clears them by reflection before and after, and restores the
 * real SDK level. Reports reach the test through the proxy as left, bottom, width, height.
 */
package com.lannorio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Below API 28 the vendor strategy answers; the default display is 320x470, as is the window.
 */
@RunWith(RobolectricTestRunner.class)
public class NotchUtilsTest {

    private static final String OPPO_FEATURE = "com.oppo.feature.screen.heteromorphism";

    /**
     * Copy-on-write because the timer's thread adds reports while the test thread reads them.
     */
    private final List<int[]> reports = new CopyOnWriteArrayList<>();
    private int sdkInt;
    private Activity activity;

    @Before
    public void setUp() {
        sdkInt = Build.VERSION.SDK_INT;
        // SDK_INT is a static final, so it is set by reflection and the real value kept in sdkInt
        // for tearDown.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        ShadowBuild.setBrand("OPPO");
        resetNotchUtils();
        NotchUtils.setSafeAreaProxy((left, bottom, width, height) -> reports.add(new int[] { left, bottom, width, height }));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cancelled so a running timer stops calling the proxy after the test.
        Timer timer = ReflectionHelpers.getStaticField(NotchUtils.class, "timer");
        if (timer != null) {
            timer.cancel();
        }
        resetNotchUtils();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
    }

    private static void resetNotchUtils() {
        ReflectionHelpers.setStaticField(NotchUtils.class, "timer", null);
        ReflectionHelpers.setStaticField(NotchUtils.class, "detector", null);
        ReflectionHelpers.setStaticField(NotchUtils.class, "strategy", null);
        ReflectionHelpers.setStaticField(NotchUtils.class, "safeAreaProxy", null);
        // Cleared so a previous test's cached safe area cannot suppress this test's first report.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(NotchUtils.class, "safeAreaCache").clear();
    }

    @Test
    public void initSpecialDevice_reportsOppoInsetsOnlyWhenTheyChange() {
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);

        // The screen matches the 320x470 window, so the 80 px inset gives height 470 − 80 = 390.
        NotchUtils.initSpecialDevice(activity, 320, 470);
        assertEquals(1, reports.size());
        // 80 px off the top
        assertArrayEquals(new int[] { 0, 0, 320, 390 }, reports.get(0));

        // The same size again hits the cache, so nothing is reported.
        NotchUtils.initSpecialDevice(activity, 320, 470);
        assertEquals(1, reports.size());

        // a screen larger than the window: no insets, reported once as zeros
        NotchUtils.initSpecialDevice(activity, 321, 470);
        // The second identical call is cached too, so only one zero report is added, making two.
        NotchUtils.initSpecialDevice(activity, 321, 470);
        assertEquals(2, reports.size());
        assertArrayEquals(new int[] { 0, 0, 0, 0 }, reports.get(1));
    }

    @Test
    public void refreshedActivitiesAreCollectedOnceDestroyed() throws InterruptedException {
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);
        // A separately controlled activity, so its lifetime can be watched through a weak
        // reference.
        ActivityController<Activity> rotated = Robolectric.buildActivity(Activity.class).setup();
        NotchUtils.initSpecialDevice(rotated.get(), 320, 470);
        WeakReference<Activity> reference = new WeakReference<>(rotated.get());
        rotated.pause().stop().destroy();
        rotated = null;

        // Requests collection up to 50 times, 10 ms apart; the reference clears only if NotchUtils
        // holds the destroyed activity nowhere strongly.
        for (int i = 0; i < 50 && reference.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(reference.get());
    }

    @Test
    public void detectSafeArea_reportsThroughTimerOnlyForPositivePeriod() throws InterruptedException {
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);

        // A zero or negative period starts no timer.
        NotchUtils.detectSafeArea(0, activity);
        NotchUtils.detectSafeArea(-1, activity);
        assertNull(ReflectionHelpers.getStaticField(NotchUtils.class, "timer"));

        NotchUtils.detectSafeArea(50, activity);
        // Polls up to about 2 s for the first timer report.
        for (int i = 0; i < 200 && reports.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(new int[] { 0, 0, 320, 390 }, reports.get(0));
    }

    @Test
    public void screenSizeAndHasNotch() {
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setRealWidth(1080);
        display.setRealHeight(2280);
        display.setWidth(1080);
        display.setHeight(2200);
        // The real size is returned, 1080x2280, not the 2200 height left by the display's usable
        // area.
        assertArrayEquals(new int[] { 1080, 2280 }, NotchUtils.getScreenSize(activity));

        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);
        assertTrue(NotchUtils.hasNotch(activity));

        // no vendor switch on this device, whatever the brand
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, false);
        for (String brand : new String[] { "OPPO", "Xiaomi", "HUAWEI", "Meizu", "Lenovo", "robolectric" }) {
            ShadowBuild.setBrand(brand);
            // The strategy is cleared so each brand is chosen anew; with the feature off, every
            // brand answers no notch.
            ReflectionHelpers.setStaticField(NotchUtils.class, "strategy", null);
            assertFalse(brand, NotchUtils.hasNotch(activity));
        }
    }
}
