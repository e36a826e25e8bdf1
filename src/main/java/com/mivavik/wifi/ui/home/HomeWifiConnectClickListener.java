/*
 * Connects to an existing access point with the password and share choice read from the connect
 * dialog at click time, by calling the view's doConnectNewAp method.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.ConnectInfo;
import com.mivavik.wifi.wificonsole.AccessPoint;

class HomeWifiConnectClickListener implements ClickCallback {
    final HomeWifiView view;
    final AccessPoint wifiConfig;
    final ConnectInfo inputData;

    HomeWifiConnectClickListener(HomeWifiView view, AccessPoint config, ConnectInfo input) {
        this.view = view;
        this.wifiConfig = config;
        this.inputData = input;
    }

    @Override
    public void onClick(View view) {
        // The values are read when the click happens, not when the listener is built, so later
        // edits in the dialog are used.
        this.view.doConnectNewAp(wifiConfig, inputData.getPassword(), inputData.isShareChecked());
    }
}
