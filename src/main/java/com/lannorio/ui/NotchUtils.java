/*
 * Works out the screen's safe area, the region clear of a display notch, and pushes changes to a
 * registered proxy. On API 28 and later, devices whose strategy reports support use the platform
 * display cutout; otherwise a brand-matched strategy computes the insets. refreshSafeArea compares
 * each result with a per-Context cache and calls the proxy only on a change. detectSafeArea drives
 * repeated checks from a daemon timer with one shared detector.
 */
package com.lannorio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Timer;
import java.util.WeakHashMap;

public final class NotchUtils {

    private static SafeAreaDetector detector;
    private static Timer timer;

    private static SafeAreaProxy safeAreaProxy;
    /**
     * One entry per Context, holding the last insets sent to the proxy. Weak keys let destroyed
     * activities be collected.
     */
    private static WeakHashMap<Context, int[]> safeAreaCache = new WeakHashMap<>();
    /**
     * Chosen from Build.BRAND on first use by getStrategy and reused after that.
     */
    private static NotchStrategy strategy;


    static void refreshSafeArea(Context context) {
        if (context == null) {
            return;
        }

        int[] oldSafeAreaInsets = safeAreaCache.get(context);
        int[] newSafeAreaInsets = computeSafeArea(context);

        // No insets before and none now, so there is nothing to report.
        if (oldSafeAreaInsets == null && newSafeAreaInsets == null) {
            return;
        }

        if (newSafeAreaInsets == null) {
            // Insets that disappear are sent once as zeros: a cached {0, 80, 1080, 2260} with no
            // new result becomes {0, 0, 0, 0}, and the next null result then matches the cache and
            // is skipped.
            newSafeAreaInsets = new int[] { 0, 0, 0, 0 };
        }

        if (Arrays.equals(oldSafeAreaInsets, newSafeAreaInsets)) {
            return;
        }
        // The cache is updated even when no proxy is set, so a change seen before setSafeAreaProxy
        // is not resent unless the insets change again.
        safeAreaCache.put(context, newSafeAreaInsets);

        if (safeAreaProxy != null) {
            safeAreaProxy.change(newSafeAreaInsets[0], newSafeAreaInsets[1], newSafeAreaInsets[2], newSafeAreaInsets[3]);
        }
    }

    private static boolean isSafeAreaSupported() {
        NotchStrategy strategy = getStrategy();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && strategy.isSupportedDevice();
    }

    private static NotchStrategy getStrategy() {
        if (strategy != null) {
            return strategy;
        }

        // Brands are compared case-insensitively; any unmatched brand gets the default strategy.
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("xiaomi")) {
            strategy = new XiaomiNotchStrategy();
        } else if (brand.equalsIgnoreCase("HONOR") || brand.equalsIgnoreCase("HUAWEI")) {
            strategy = new HuaweiNotchStrategy();
        } else if (brand.equalsIgnoreCase("OPPO")) {
            strategy = new OppoNotchStrategy();
        } else if (brand.equalsIgnoreCase("vivo")) {
            strategy = new VivoNotchStrategy();
        } else if (brand.equalsIgnoreCase("Meizu")) {
            strategy = new MeizuNotchStrategy();
        } else if (brand.equalsIgnoreCase("Lenovo")) {
            strategy = new LenovoNotchStrategy();
        } else {
            strategy = new DefaultNotchStrategy();
        }

        return strategy;
    }

    private static int[] readCutoutInsets(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }

        // The context must be an Activity, since it is cast to one to reach its window.
        DisplayCutout displayCutout = ((Activity) context)
                .getWindow()
                .getDecorView()
                .getRootWindowInsets()
                .getDisplayCutout();
        if (displayCutout == null) {
            return null;
        }

        int left = displayCutout.getSafeInsetLeft();
        int top = displayCutout.getSafeInsetTop();
        int right = displayCutout.getSafeInsetRight();
        int bottom = displayCutout.getSafeInsetBottom();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        // Width and height subtract both opposite insets from the real screen size; a 1080 x 2340
        // screen with a top inset of 80 gives {0, 0, 1080, 2260}.
        Point screenSize = DisplayUtils.getRealSize(display);
        // [left, bottom, width, height] of the safe area
        return new int[] { left, bottom, screenSize.x - left - right, screenSize.y - bottom - top };
    }

    private static int[] computeSafeArea(Context context) {
        int[] safeAreaInsets;
        // Only one source is used per call: the platform cutout when supported, the vendor
        // strategy otherwise.
        if (isSafeAreaSupported()) {
            safeAreaInsets = readCutoutInsets(context);
        } else {
            NotchStrategy strategy = getStrategy();
            if (strategy == null) {
                return null;
            }
            safeAreaInsets = strategy.getSafeAreaInsets(context);
        }
        return safeAreaInsets;

    }

    public static void detectSafeArea(long period, Context context) {
        if (context == null) {
            return;
        }
        // Timer.schedule rejects a period of zero or less, so such calls return before scheduling.
        if (period <= 0) {
            Log.e("NotchUtils", "Period must be non-negative.");
            return;
        }

        // One detector is reused and only its context is swapped, so a task holding it sees the
        // new context.
        if (detector == null) {
            detector = new SafeAreaDetector(context);
        } else {
            detector.context = context;
        }

        if (timer == null) {
            // A daemon timer does not keep the process alive on its own.
            timer = new Timer(true);
        } else {
            timer.cancel();
            // a cancelled Timer cannot schedule new tasks
            timer = new Timer(true);
        }

        // The first check runs at once, then repeats every period milliseconds.
        timer.schedule(new SafeAreaTask(detector), 0, period);
    }

    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = DisplayUtils.getRealSize(display);
        return new int[] { screenSize.x, screenSize.y };
    }

    public static boolean hasNotch(Context context) {
        NotchStrategy strategy = getStrategy();
        if (strategy == null) {
            return false;
        }
        return strategy.hasNotch(context);
    }

    public static void initSpecialDevice(Context context, int width, int height) {
        // The strategy receives the size first; the safe area is then recomputed and, if it
        // changed, sent to the proxy.
        getStrategy().setScreenSize(width, height);

        refreshSafeArea(context);
    }

    public static void setSafeAreaProxy(SafeAreaProxy proxy) {
        // With a null proxy nothing is delivered, but changes are still cached.
        NotchUtils.safeAreaProxy = proxy;
    }
}
