/*
 * Has only a failure callback, which carries the result as a string.
 */
package com.lannorio.screenrecord;

public interface FetchUserVideoListListener {
    void onFail(String result);
}
