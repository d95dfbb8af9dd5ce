package com.lannorio.ui;

import android.content.Context;

/**
 * ColorOS: a system feature marks the notch, whose height the vendor publishes as 80 px.
 */
final class OppoNotchStrategy implements NotchStrategy {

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
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        return DisplayUtils.getNotchSafeArea(context, screenSizeKnown, screenWidth, screenHeight, 80);
    }
}
