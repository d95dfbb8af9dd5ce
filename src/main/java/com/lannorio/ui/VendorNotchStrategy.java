/*
 * Subclasses decide whether a notch exists and how tall it is, then call getNotchSafeArea, which
 * turns that height into the array shape NotchStrategy returns.
 */
package com.lannorio.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * The shared steps of the vendor strategies: the screen size from setScreenSize, and, for those
 * that know the notch's height, the safe area left once the notch is taken off the screen.
 */
abstract class VendorNotchStrategy implements NotchStrategy {

    int screenWidth;
    int screenHeight;
    /**
     * False until setScreenSize runs; until then the display's real size is used.
     */
    boolean screenSizeKnown;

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

    /**
     * A window smaller than the screen (width plus height) gives null, since the system then keeps
     * the app off the notch. Otherwise the screen rect loses the notch height on the edge where
     * the notch is for the display's rotation.
     */
    final int[] getNotchSafeArea(Context context, int notchHeight) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        // A size set earlier wins over the measured one, which includes the system bars.
        Point point = screenSizeKnown ? new Point(screenWidth, screenHeight) : DisplayUtils.getRealSize(display);
        Rect rect = DisplayUtils.getSafeRect(context);
        // Example: a 1080x2340 screen sums to 3420, while a window frame of 1080x2220 sums to
        // 3300, so null is returned.
        if (rect.width() + rect.height() < point.x + point.y) {
            return null;
        }

        Rect screen = new Rect(0, 0, point.x, point.y);
        // With a 1080x2340 screen and a notch of 80 at ROTATION_0, top becomes 80 and the result
        // is [0, 0, 1080, 2260]; ROTATION_270 falls to default and trims the right edge.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                screen.top += notchHeight;
                break;
            case Surface.ROTATION_90:
                screen.left += notchHeight;
                break;
            case Surface.ROTATION_180:
                screen.bottom -= notchHeight;
                break;
            default:
                screen.right -= notchHeight;
                break;
        }
        return DisplayUtils.toSafeAreaArray(windowManager, screen);
    }
}
