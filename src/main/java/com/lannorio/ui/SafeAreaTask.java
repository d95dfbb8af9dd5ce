/*
 * Lets a java.util.Timer rerun safe-area detection; run executes on the timer's thread, not the UI
 * thread.
 */
package com.lannorio.ui;

import java.util.TimerTask;

final class SafeAreaTask extends TimerTask {

    private final SafeAreaDetector detector;

    SafeAreaTask(SafeAreaDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.detect();
    }
}
