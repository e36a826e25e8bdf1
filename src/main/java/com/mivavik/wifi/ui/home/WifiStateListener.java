/*
 * Home-screen listener for wifi controller updates. When a refresh finishes it stops the
 * pull-to-refresh, redraws the list and both cards, sorts near access points on the first finish
 * only, reports saved and poster counts, and requests posters once if flagged. Progress is
 * forwarded to the UI handler as message 3, and errors are ignored.
 */
package com.mivavik.wifi.ui.home;

import android.os.Message;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.toolbox.ubc.data.WifiFreshListData;
import com.mivavik.wifi.wificonsole.WifiConnectListener;
import com.mivavik.wifi.wificonsole.WifiController;

class WifiStateListener implements WifiConnectListener {
    final HomeWifiView homeView;

    WifiStateListener(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void onFinished() {
        TrigLog.logDebug("HomeWifiView", "onWifiChanged");
        // Removing 1001 cancels the pending refresh timeout, so PullRefreshTimeoutHandler does not
        // complete the refresh a second time.
        homeView.workHandler.removeMessages(1001);
        homeView.pullListView.onRefreshComplete();
        homeView.adapter.notifyDataSetChanged();
        // Cards are held weakly, and one the list has already released is skipped.
        if (homeView.pendingCard != null) {
            WifiListCard card = (WifiListCard) homeView.pendingCard.get();
            if (card != null) {
                card.refresh();
            }
        }

        if (homeView.currentCard != null) {
            WifiListCard card = (WifiListCard) homeView.currentCard.get();
            if (card != null) {
                card.refresh();
            }
        }

        // The sortedOnce flag limits this sort to the first finish.
        if(!homeView.sortedOnce) {
            WifiController.getInstance().sortAps(WifiController.getInstance()
                    .getNearAps(),false);
            homeView.sortedOnce = true;
        }

        // Each count stays 0 when the controller returns null for its list or map.
        int savedApCount = 0;
        int posterCount = 0;
        if(WifiController.getInstance().getSavedAps() != null) {
            savedApCount = WifiController.getInstance().getSavedAps().size();
        }

        if(WifiController.getInstance().getPosterMap() != null) {
            posterCount = WifiController.getInstance().getPosterMap().size();
        }

        WifiFreshListData data = new WifiFreshListData();
        data.wifiFreeCount = savedApCount;
        data.wifiHasHeaderCount = posterCount;
        UbcEvents.reportFreshList(data);

        // The flag is cleared after one request, so later finishes skip it until something sets
        // the flag again.
        if(homeView.needRequestPosters) {
            WifiController.getInstance().requestPosters();
            homeView.needRequestPosters = false;
        }
    }

    @Override
    public void onError(int events) {

    }

    @Override
    public void onProgress(int savedCount, boolean visible) {
        TrigLog.logDebug("HomeWifiView", "onDigFinished");
        // Dropping any queued 3 means only the latest progress is handled when several arrive
        // before the handler runs.
        homeView.uiHandler.removeMessages(3);

        Message msg = homeView.uiHandler.obtainMessage();
        msg.what = 3;
        // Visibility goes into arg1 as 1 or 0 and savedCount into arg2, and HomeHandler passes
        // both to handleDigResult.
        msg.arg1 = visible ? 1 : 0;
        msg.arg2 = savedCount;
        homeView.uiHandler.sendMessage(msg);
    }
}
