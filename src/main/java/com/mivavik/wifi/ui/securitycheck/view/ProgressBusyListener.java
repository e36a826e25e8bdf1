/*
 * Callback for the busy view's final result code, which is 0, 1 or 2.
 */
package com.mivavik.wifi.ui.securitycheck.view;

public interface ProgressBusyListener {
    public void onResult(int resultCode);
}
