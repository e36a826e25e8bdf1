package com.mivavik.wifi.ui.home;

import com.mivavik.wifi.wificonsole.WifiController;

class HomeWifiDelayedRefreshRunnable implements Runnable {
    final HomeWifiView view;

    HomeWifiDelayedRefreshRunnable(HomeWifiView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The flag is set even when there is no current AP. The SSID call needs one.
        view.delayedRefreshDone = true;
        if (WifiController.getInstance().getCurrentAp() != null) {
            HomeWifiView.access$7300(view, WifiController.getInstance().getCurrentAp().info.ssid);
        }
    }
}
