/*
 * Declares no methods, so it serves only as a type to pass around.
 */
package com.lannorio.screenrecord;

public interface SRWebTrafficListener {
}
