/*
 * Reports whether an ad initialisation succeeded, together with a message string.
 */
package com.lannorio.openAD;

public interface AdInitListener {
    void onInit(boolean success, String msg);
}
