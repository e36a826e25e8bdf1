package com.mivavik.wifi.wificonsole;

/**
 * listener for security status change
 */
public interface SecurityCheckListener {
    /**
     * Receives the value of getCurrentStatus: 1002, 1003 or the stored status.
     */
    public void onSecurityStatusChanged(int securityStatus);
}
