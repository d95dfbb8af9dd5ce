/*
 * Reads the notch flag and height from framework resources; a missing flag resource is caught and
 * means no notch.
 */
package com.lannorio.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * ZUI: the framework resources config_screen_has_notch and notch_h.
 */
final class LenovoNotchStrategy extends VendorNotchStrategy {

    @Override
    public final boolean hasNotch(Context context) {
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the resource is absent, and getBoolean then throws,
            // landing in the catch.
            return resources.getBoolean(resources.getIdentifier("config_screen_has_notch", "bool", "android"));
        } catch (Exception e) {
            Log.e("LenovoNotch", "Read resource failed.", e);
        }
        return false;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        Resources resources = context.getResources();
        // The integer is passed on to getNotchSafeArea as the notch height in pixels.
        int notchHeight = resources.getInteger(resources.getIdentifier("notch_h", "integer", "android"));
        return getNotchSafeArea(context, notchHeight);
    }
}
