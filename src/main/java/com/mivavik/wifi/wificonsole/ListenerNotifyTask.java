package com.mivavik.wifi.wificonsole;

/**
 * Tells the controller's listeners, on the UI thread, how many near APs the last dig freed. APs it
 * freed move to the free card by a refresh, as the next scan would show them.
 */
class ListenerNotifyTask implements Runnable {
    final WifiController controller;
    final int freeCount;
    final int nearCount;
    final boolean isSystemScan;

    ListenerNotifyTask(WifiController controller, int freeCount, int nearCount, boolean isSystemScan) {
        this.controller = controller;
        this.freeCount = freeCount;
        this.nearCount = nearCount;
        this.isSystemScan = isSystemScan;
    }

    @Override
    public void run() {
        if (freeCount > 0) {
            controller.refresh(true);
        }
        if (controller.listeners != null) {
            for (WifiConnectListener listener : controller.listeners) {
                listener.onProgress(freeCount, isSystemScan);
            }
        }
    }
}
