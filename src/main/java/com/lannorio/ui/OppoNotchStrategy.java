/*
 * Takes the notch from a package manager feature flag, so no reflection or resource lookup can
 * fail.
 */
package com.lannorio.ui;

import android.content.Context;

/**
 * ColorOS: a system feature marks the notch, whose height the vendor publishes as 80 px.
 */
final class OppoNotchStrategy extends VendorNotchStrategy {

    @Override
    public final boolean hasNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        // The fixed height is used whatever the screen's size or density.
        return getNotchSafeArea(context, 80);
    }
}
