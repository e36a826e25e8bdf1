/*
 * Routes clicks on the home screen by view id, and each handled branch reports a usage event
 * first. Depending on the id, it then opens the speed test, signal enhancer or security check
 * screen, opens details for the current or a tagged access point, starts a connection, or posts a
 * dig request to the view's UI handler. Ids not listed do nothing.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.SpeedTestActivity;
import com.mivavik.wifi.ui.securitycheck.SecurityCheckActivity;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceActivity;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

class HomeClickListener implements android.view.View.OnClickListener {
    final HomeWifiView homeView;

    HomeClickListener(HomeWifiView view) {
        homeView = view;
    }

    @Override
    public void onClick(View v) {
        final View view = v;
        switch (view.getId()) {
            // The three tool containers differ only in the event reported and the activity class
            // started from the view controller's context.
            case R.id.home_speedtest_container:
                UbcEvents.reportEvent010109();
                
                Utility.startActivityByClass(homeView.viewController.getContext(),
                        SpeedTestActivity.class);
                break;
            case R.id.home_singal_enhancer_container:
                UbcEvents.reportEvent010108();

                Utility.startActivityByClass(homeView.viewController.getContext(),
                        SignalEnhanceActivity.class);
                break;
            case R.id.home_security_detector_container:
                UbcEvents.reportEvent010107();

                Utility.startActivityByClass(homeView.viewController.getContext(),
                        SecurityCheckActivity.class);
                break;
            // Both the header's name text and its container open details for the access point
            // WifiController reports as current.
            case R.id.wifi_list_header_wifi_name:
            case R.id.wifi_list_header_container:
                UbcEvents.reportEvent010110();

                AccessPoint accessPoint = WifiController.getInstance()
                        .getCurrentAp();
                homeView.openDetail(accessPoint);
                break;
            case R.id.home_wifi_list_item:
                UbcEvents.reportHomeAction2();
                
                // Rows built by WifiListCardAdapter carry their ItemViewHolder as the tag, so the
                // row's access point is read from the holder.
                AccessPoint network = ((ItemViewHolder) view.getTag()).network;
                homeView.connectWithInput(network);
                break;
            case R.id.wifilist_item_detail:
                UbcEvents.reportEvent010111();
                // The detail icon's tag is the access point itself, which
                // WifiListCardAdapter.getView sets on every bind.
                AccessPoint accessPoint2 = (AccessPoint) view.getTag();
                homeView.openDetail(accessPoint2);
                break;
            case R.id.btn_digger:
            case R.id.card_button_dig:
                UbcEvents.reportEvent010106();
                // The click only queues message 2; in HomeHandler that code runs
                // homeView.startDig.
                homeView.uiHandler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
    }
}
