/*
 * Checks a system property through the hidden SystemProperties class by reflection and reads the
 * height from a framework dimension.
 */
package com.lannorio.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * MIUI: the system property ro.miui.notch is 1 on devices with a notch.
 */
final class XiaomiNotchStrategy extends VendorNotchStrategy {

    @Override
    public final boolean hasNotch(Context context) {
        try {
            Class cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            // The default 0 means a missing property counts as no notch; any reflection failure is
            // logged and also gives false.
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
        // Resolved to whole pixels and passed on as the notch height.
        int notchHeight = resources.getDimensionPixelSize(resources.getIdentifier("notch_height", "dimen", "android"));
        return getNotchSafeArea(context, notchHeight);
    }
}
