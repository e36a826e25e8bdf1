/*
 * Periodic task body. When Wi-Fi is connected, it asks the security check manager to start a ping
 * check; otherwise it does nothing.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.utils.ConnectionManager;

class SecurityCheckTask implements Runnable {
    final WifiSecurityCheckManager manager;
    SecurityCheckTask(WifiSecurityCheckManager mgr) {
        manager = mgr;
    }
    public void run() {
        if (ConnectionManager.getInstance().isWifiConnected()) {
            manager.checkPingResult();
        }
    }
}
