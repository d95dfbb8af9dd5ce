/*
 * Each brand's implementation answers whether a notch exists and what safe area remains around it.
 */
package com.lannorio.ui;

import android.content.Context;

interface NotchStrategy {

    void setScreenSize(int width, int height);

    boolean isSupportedDevice();

    boolean hasNotch(Context context);

    /**
     * Returns [left, bottom, width, height] of the safe area, or null.
     */
    int[] getSafeAreaInsets(Context context);
}
