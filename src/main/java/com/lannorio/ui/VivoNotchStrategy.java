/*
 * Notch strategy that detects a notch through a platform feature class loaded by reflection, and
 * derives safe-area insets from a reference screen size. That size comes from the inherited
 * screenSizeKnown, screenWidth and screenHeight fields when set, or else from fixed sizes matched
 * by substrings of Build.MODEL. Models matching neither give null.
 */
package com.lannorio.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;

final class VivoNotchStrategy extends VendorNotchStrategy {

    private static int[] computeSafeAreaRect(final WindowManager windowManager, final Context context, Rect rect, Point point) {
        // Insets are produced only when the safe rect's width plus height reaches that of the
        // reference size: against 2280 x 1080 (sum 3360), a 2280 x 1080 rect passes, while a 2200
        // x 1080 rect (3280) returns null.
        if (rect.width() + rect.height() < point.x + point.y) {
            return null;
        }

        return DisplayUtils.toSafeAreaArray(windowManager, DisplayUtils.getDisplayRect(context));
    }

    private Class featureClass;

    private Class loadFeatureClass(Context context) {
        // The loaded class is cached per strategy instance; a failed load leaves it null, so the
        // next call tries again.
        if (featureClass != null) {
            return featureClass;
        }
        try {
            featureClass = context.getClassLoader().loadClass("android.util.FtFeature");
        } catch (ClassNotFoundException e) {
            Log.e("VivoNotch", "FtFeature ClassNotFoundException");
        }
        return featureClass;
    }

    @Override
    public final boolean hasNotch(Context context) {
        Class cls = loadFeatureClass(context);
        if (cls == null) {
            return false;
        }
        try {
            Method method = cls.getMethod("isFeatureSupport", int.class);
            // Any reflection failure is logged and reported as no notch.
            return (boolean) method.invoke(cls, 0x00000020);
        } catch (NoSuchMethodException e) {
            Log.e("VivoNotch", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("VivoNotch", "Invoke method failed.", e);
        }
        return false;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }

        Rect rect = null;
        Point point = null;

        // A size supplied from outside takes precedence over the model table.
        if (screenSizeKnown) {
            rect = DisplayUtils.getSafeRect(context);
            point = new Point(screenWidth, screenHeight);
        } else {
            String model = Build.MODEL;
            // Matching uses contains, so any model string holding one of these substrings takes
            // this branch's size.
            if (model.contains("V1813A")
                    || model.contains("Z1")
                    || model.contains("Y85")) {
                rect = DisplayUtils.getSafeRect(context);
                point = new Point(2280, 1080);
            } else if (model.contains("Y93")
                    || model.contains("V1818CA")
                    || model.contains("V1818CT")
                    || model.contains("V1732A")
                    || model.contains("Y83")) {
                rect = DisplayUtils.getSafeRect(context);
                point = new Point(1520, 720);
            } else {
                return null;
            }
        }

        return computeSafeAreaRect(windowManager, context, rect, point);
    }
}
