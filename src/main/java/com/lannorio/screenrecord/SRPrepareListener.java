/*
 * Told through a single flag whether preparation succeeded.
 */
package com.lannorio.screenrecord;

public interface SRPrepareListener {
    void onPrepareResult(boolean prepared);
}
