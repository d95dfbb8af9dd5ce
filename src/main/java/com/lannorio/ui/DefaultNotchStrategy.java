/*
 * Reports a notch only when the window's insets carry a display cutout, and returns no safe area
 * of its own.
 */
package com.lannorio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Brands without vendor data: only the system's cutout, from API 28 on.
 */
final class DefaultNotchStrategy implements NotchStrategy {

    /**
     * Nothing reads the size: NotchUtils takes the insets from the cutout itself.
     */
    @Override
    public final void setScreenSize(int width, int height) {
    }

    @Override
    public final boolean isSupportedDevice() {
        return true;
    }

    @Override
    public final boolean hasNotch(Context context) {
        // The SDK check short-circuits first, so getDisplayCutout is only reached from API 28;
        // context must be an Activity with an attached window.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && ((Activity) context).getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        return null;
    }
}
