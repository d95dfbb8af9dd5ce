/*
 * Receives the outcome of a save as one result string.
 */
package com.lannorio.screenrecord;

public interface SaveToServerListener {
    void onResult(String result);
}
