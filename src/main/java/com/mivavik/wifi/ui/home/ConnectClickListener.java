/*
 * Dialog click callback that starts a connection to one access point, using the password and share
 * choice entered in the dialog.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.ConnectInfo;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;

import java.util.List;

class ConnectClickListener implements ClickCallback {
    final HomeWifiView homeView;
    final AccessPoint network;
    final ConnectInfo connectInfo;

    ConnectClickListener(HomeWifiView view, AccessPoint _network, ConnectInfo _connectInfo) {
        homeView = view;
        network = _network;
        connectInfo = _connectInfo;
    }

    @Override
    public void onClick(View view) {
        // An access point that carries dig info has that info cleared and is removed from the
        // controller's near list before the connect request goes out.
        if (network.hasDigInfos()) {
            network.setDigInfos((List) null);
            WifiController.getInstance().removeNearAp(network);
        }

        homeView.doConnectNewAp(network, connectInfo.getPassword(), connectInfo.isShareChecked());
    }
}
