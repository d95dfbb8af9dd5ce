/*
 * Both lookups load the vendor class by reflection, so on other systems they fail, are logged, and
 * give no notch and a null safe area.
 */
package com.lannorio.ui;

import android.content.Context;
import android.util.Log;

/**
 * EMUI (HUAWEI and HONOR): com.huawei.android.util.HwNotchSizeUtil, {width, height} of the notch.
 */
final class HuaweiNotchStrategy extends VendorNotchStrategy {

    @Override
    public final boolean hasNotch(Context context) {
        try {
            Class cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The method is static, so invoke ignores the receiver passed; the result unboxes to
            // boolean.
            return (boolean) cls.getMethod("hasNotchInScreen").invoke(cls);
        } catch (Exception e) {
            Log.e("HuaweiNotch", "Invoke method failed.", e);
        }
        return false;
    }

    @Override
    public final int[] getSafeAreaInsets(Context context) {
        if (!hasNotch(context)) {
            return null;
        }
        int notchHeight;
        try {
            Class cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Index 1 is the notch's height, which getNotchSafeArea cuts off the screen edge where
            // the notch sits.
            notchHeight = ((int[]) cls.getMethod("getNotchSize").invoke(cls))[1];
        } catch (Exception e) {
            Log.e("HuaweiNotch", "Invoke method failed.", e);
            return null;
        }
        return getNotchSafeArea(context, notchHeight);
    }
}
