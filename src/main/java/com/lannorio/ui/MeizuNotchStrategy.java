/*
 * Detects the notch through a vendor class loaded by reflection and takes its height from a
 * framework dimension resource.
 */
package com.lannorio.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * Flyme: the static field flyme.config.FlymeFeature.IS_FRINGE_DEVICE.
 */
final class MeizuNotchStrategy extends VendorNotchStrategy {

    @Override
    public final boolean hasNotch(Context context) {
        try {
            Class cls = context.getClassLoader().loadClass("flyme.config.FlymeFeature");
            // getBoolean(null) reads a static field; a missing class or field throws and is
            // logged, giving false.
            return cls.getDeclaredField("IS_FRINGE_DEVICE").getBoolean(null);
        } catch (Exception e) {
            Log.e("MeizuNotch", "Read field failed.", e);
        }
        return false;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        Resources resources = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the screen's density.
        int notchHeight = resources.getDimensionPixelSize(resources.getIdentifier("fringe_height", "dimen", "android"));
        return getNotchSafeArea(context, notchHeight);
    }
}
