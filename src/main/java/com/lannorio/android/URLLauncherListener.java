/*
 * Single callback receiving the URI string to be launched.
 */
package com.lannorio.android;

public interface URLLauncherListener {
    void onLaunch(String uri);
}
