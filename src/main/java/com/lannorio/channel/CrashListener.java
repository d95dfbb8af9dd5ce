/*
 * Receives an upload's result as a string; DefaultCrashAgent passes a JSON error object.
 */
package com.lannorio.channel;

public interface CrashListener {
    void onUploadFile(String resultStr);
}
