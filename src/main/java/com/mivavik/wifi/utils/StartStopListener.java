/*
 * Pair of callbacks with no arguments, one for start and one for stop.
 */
package com.mivavik.wifi.utils;

public interface StartStopListener {
	public void onStart();

	public void onStop();
}
