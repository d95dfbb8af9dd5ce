package com.lannorio.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * MIUI: the system property ro.miui.notch is 1 on devices with a notch.
 */
final class XiaomiNotchStrategy implements NotchStrategy {

    private int screenWidth;
    private int screenHeight;
    private boolean screenSizeKnown;

    @Override
    public final void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.screenSizeKnown = true;
    }

    @Override
    public final boolean isSupportedDevice() {
        return true;
    }

    @Override
    public final boolean hasNotch(Context context) {
        try {
            Class cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            return (int) cls.getMethod("getInt", String.class, int.class).invoke(cls, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            Log.e("XiaomiNotch", "Invoke method failed.", e);
        }
        return false;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        Resources resources = context.getResources();
        int notchHeight = resources.getDimensionPixelSize(resources.getIdentifier("notch_height", "dimen", "android"));
        return DisplayUtils.getNotchSafeArea(context, screenSizeKnown, screenWidth, screenHeight, notchHeight);
    }
}
