/*
 * Has only a failure callback, which carries the result as a string.
 */
package com.lannorio.screenrecord;

public interface DeleteVideoRecordListener {
    void onFail(String result);
}
