package com.lannorio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

/**
 * Measures the screen and window for the notch strategies: getRealSize gives the full panel size
 * including system bars, and getSafeRect needs an Activity as its context. toSafeAreaArray turns a
 * rect into NotchStrategy's [left, bottom, width, height] form, with bottom as the gap below the
 * rect; for example, on a 1080x2340 screen the rect (0, 80, 1080, 2340) gives [0, 0, 1080, 2260].
 */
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
}
