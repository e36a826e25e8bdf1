/*
 * Handler on the given looper that ends the pull-to-refresh when message 1001 arrives, so a
 * refresh that never finishes still stops. WifiStateListener.onFinished removes pending 1001
 * messages from homeView.workHandler when a refresh completes.
 */
package com.mivavik.wifi.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class PullRefreshTimeoutHandler extends Handler {
    final HomeWifiView homeView;

    public PullRefreshTimeoutHandler(HomeWifiView view, Looper looper) {
        super(looper);
        homeView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            TrigLog.logDebug("HomeWifiView", "PullRefreshTimeOutHandler-->>PULL_REFRESH_TIME_OUT_MESSAGE");
            // The check skips completion while the home view has no pull list.
            if (homeView.pullListView != null) {
                homeView.pullListView.onRefreshComplete();
            }
        } else {
            super.handleMessage(msg);
        }
    }
}
