/*
 * Receives a share attempt's outcome as one result string.
 */
package com.lannorio.screenrecord;

public interface SRShareListener {
    void onShareResult(String result);
}
