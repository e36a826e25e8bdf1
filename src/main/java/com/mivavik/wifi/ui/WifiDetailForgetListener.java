/*
 * Dialog click callback for WifiDetailActivity: it reports an analytics event, asks WifiController
 * to connect to the activity's connection, then finishes the activity.
 */
package com.mivavik.wifi.ui;

import android.view.View;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.wificonsole.WifiController;

class WifiDetailForgetListener implements ClickCallback {
    final WifiDetailActivity activity;

    WifiDetailForgetListener(WifiDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
	public void onClick(View arg0) {
        UbcEvents.reportEvent010604();
        WifiController.getInstance().connectAp(activity.connection);
        activity.finish();
    }
}
