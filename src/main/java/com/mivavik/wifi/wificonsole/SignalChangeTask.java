/*
 * Carries a receiver and a signal level. Running it posts an ApplyLevelTask through
 * WMApplication.post, and that task then reports the level.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.WMApplication;

class SignalChangeTask implements Runnable {
    final WifiSignalManager.WifiSignalChangeReceiver receiver;
    final int signalLevel;
    SignalChangeTask(WifiSignalManager.WifiSignalChangeReceiver rec, int lvl) {
        receiver = rec;
        signalLevel = lvl;
    }

    public void run() {
        WMApplication.getInstance().post(new ApplyLevelTask(this));
    }

}
