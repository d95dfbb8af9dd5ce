/*
 * Receives the outcome of post-processing as a single result string.
 */
package com.lannorio.screenrecord;

public interface SRPostProcessListener {
    void onProcessResult(String result);
}
