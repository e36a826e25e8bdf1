/*
 * Runnable that BootReceiver queues after boot; it asks the WifiController singleton for a refresh
 * with the flag set to true.
 */
package com.mivavik.wifi.bootstrp;

import com.mivavik.wifi.wificonsole.WifiController;

class BootSleepTask implements Runnable {
    final BootReceiver receiver;

    BootSleepTask(BootReceiver bootReceiver) {
        receiver = bootReceiver;
    }

    @Override
    public void run() {
        WifiController.getInstance().refresh(true);
    }
}
