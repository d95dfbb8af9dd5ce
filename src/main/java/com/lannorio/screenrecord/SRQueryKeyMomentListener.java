/*
 * Answers a query with a flag telling whether a key moment exists.
 */
package com.lannorio.screenrecord;

public interface SRQueryKeyMomentListener {
    void onQueryResult(boolean hasKeyMoment);
}
