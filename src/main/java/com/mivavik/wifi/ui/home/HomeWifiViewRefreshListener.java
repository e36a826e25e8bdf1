/*
 * Runs when the list is pulled to refresh. Within timeoutMs of lastTimeMs it asks WifiController
 * for a refresh. After that window it restarts the window and clears the stored configs instead.
 * For example, with a 5000 ms window, a pull 3 s after the stamp refreshes, and one 8 s after
 * clears configs and restamps. It then re-arms message 1001 on the work handler for 10 seconds and
 * reports the action.
 */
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
        view.refreshing = true;
        if (System.currentTimeMillis() - view.lastTimeMs <= ((long) view.timeoutMs)) {
            WifiController.getInstance().refresh(true);
        } else {
            view.lastTimeMs = System.currentTimeMillis();
            WifiController.getInstance().clearConfigs();
        }
        // Removing first keeps a single pending 1001 message, so repeated pulls push the 10 s
        // deadline back instead of stacking messages.
        view.workHandler.removeMessages(1001);
        view.workHandler.sendEmptyMessageDelayed(1001, 10000L);
        UbcEvents.reportHomeAction();
    }
}
