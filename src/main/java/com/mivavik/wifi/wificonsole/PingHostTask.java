/*
 * Worker-thread task for one host of the ping stage. Unless WifiPingManager has already ended that
 * stage, it runs the blocking pingHost and passes the outcome and the host to onPingHostResult.
 */
package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiPingManager.TAG;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class PingHostTask implements Runnable {
    final WifiPingManager manager;
    final String host;
    PingHostTask(WifiPingManager mgr, String h) {
        manager = mgr;
        host = h;
    }

    public void run() {
        if (manager.getPingFinished()) {
            TrigLog.logError(TAG, "pingHostAsync should NEVER be here!!!!, host = " + host);
        } else {
            boolean result = manager.pingHost(host);
            manager.onPingHostResult(result, host);
        }
    }
}
