package com.lannorio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

final class DisplayUtils {

    static Point getRealSize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /**
     * The area the display gives the app.
     */
    static Rect getDisplayRect(Context context) {
        Rect rect = new Rect();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRectSize(rect);
        return rect;
    }

    /**
     * The frame the activity's window covers on the screen.
     */
    static Rect getSafeRect(Context context) {
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    /**
     * Returns [left, bottom, width, height] of the rect, bottom measured from the real height.
     */
    static int[] toSafeAreaArray(WindowManager windowManager, Rect rect) {
        Point size = getRealSize(windowManager.getDefaultDisplay());
        return new int[] { rect.left, size.y - rect.bottom, rect.width(), rect.height() };
    }

    /**
     * The shared steps of the vendor strategies. A window smaller than the screen (width plus
     * height) gives null, since the system then keeps the app off the notch. Otherwise the screen
     * rect loses the notch height on the edge where the notch is for the display's rotation.
     */
    static int[] getNotchSafeArea(Context context, boolean screenSizeKnown, int width, int height, int notchHeight) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = screenSizeKnown ? new Point(width, height) : getRealSize(display);
        Rect rect = getSafeRect(context);
        if (rect.width() + rect.height() < point.x + point.y) {
            return null;
        }

        Rect screen = new Rect(0, 0, point.x, point.y);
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
        return toSafeAreaArray(windowManager, screen);
    }
}
