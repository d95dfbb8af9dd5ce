/*
 * Holds the context that each detect call hands to NotchUtils.refreshSafeArea.
 */
package com.lannorio.ui;

import android.content.Context;

final class SafeAreaDetector {

    Context context;

    SafeAreaDetector(Context context) {
        this.context = context;
    }

    void detect() {
        NotchUtils.refreshSafeArea(context);
    }
}
