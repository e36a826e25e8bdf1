package com.mivavik.wifi.ui.home;

import android.widget.ListView;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.wificonsole.WifiController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeWifiViewRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeWifiView view;

    HomeWifiViewRefreshListener(HomeWifiView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        view.isPullRefreshing = true;
        // Within scanInterval ms of the last clear, a pull only refreshes. Otherwise it clears the
        // configs and restarts the interval.
        if (System.currentTimeMillis() - view.lastScanTime <= ((long) view.scanInterval)) {
            WifiController.getInstance().refresh(true);
        } else {
            view.lastScanTime = System.currentTimeMillis();
            WifiController.getInstance().clearConfigs();
        }
        // Removing first keeps one pending 1001 message, sent 10 s after the latest pull.
        view.handler.removeMessages(1001);
        view.handler.sendEmptyMessageDelayed(1001, 10000L);
        UbcEvents.reportHomeAction();
    }
}
