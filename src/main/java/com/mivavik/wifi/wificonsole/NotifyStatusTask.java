/*
 * Delivers the security check status to each registered SecurityCheckListener after logging it.
 * getCurrentStatus is read again for every listener, so a change made during delivery reaches the
 * later listeners. Nothing happens when no listener was ever added.
 */
package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiSecurityCheckManager.TAG;

import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.util.Iterator;

class NotifyStatusTask implements Runnable {
    final WifiSecurityCheckManager manager;
    NotifyStatusTask(WifiSecurityCheckManager mgr) {
        manager = mgr;
    }

    public void run() {
        TrigLog.logDebug(TAG, "notifyWifiSecurityCheckStatus status = " + manager.getCurrentStatus());
        if (manager.listeners != null && manager.listeners.size() > 0) {
            Iterator localIterator = manager.listeners.iterator();
            while (localIterator.hasNext()) {
                SecurityCheckListener listener = (SecurityCheckListener) localIterator.next();
                listener.onSecurityStatusChanged(manager.getCurrentStatus());
            }
        }
    }
}
