/*
 * Carries the loaded WifiInfo rows back to the UI thread and hands them to the detail activity's
 * updateConnectCount.
 */
package com.mivavik.wifi.ui;

import java.util.List;

class WifiInfoResultRunnable implements Runnable {
    final WifiInfoLoadRunnable loader;
    final List infos;

    WifiInfoResultRunnable(WifiInfoLoadRunnable loader, List infos) {
        this.loader = loader;
        this.infos = infos;
    }

    @Override
    public void run() {
        loader.activity.updateConnectCount(infos);
    }
}
