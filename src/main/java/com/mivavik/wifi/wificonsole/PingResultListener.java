/*
 * Callback that receives the pass or fail outcome of one connectivity check.
 */
package com.mivavik.wifi.wificonsole;

public interface PingResultListener {
    void onPingResult(boolean pingOK);
}
