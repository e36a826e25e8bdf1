/*
 * When run, it marks the view as having a pending connection and reports a connect failure for the
 * current access point's ssid. It does nothing further if no access point is current.
 */
package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.WifiController;

class HomeWifiDelayedRefreshRunnable implements Runnable {
    final HomeWifiView view;

    HomeWifiDelayedRefreshRunnable(HomeWifiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.connectPending = true;
        if (WifiController.getInstance().getCurrentAp() != null) {
            view.handleConnectFail(WifiController.getInstance().getCurrentAp().info.ssid);
        }
    }
}
