/*
 * Runnable that asks WifiController to sort its near access points with true as the flag, where
 * WifiStateListener's first sort passes false.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.WifiController;

class ScanRunnable implements Runnable {
    final HomeWifiView homeView;

    ScanRunnable(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void run() {
        WifiController.getInstance().sortAps(WifiController.getInstance()
                .getNearAps(), true);
    }
}
