/*
 * Handles confirmation of the "add network" dialog. It registers the typed network through
 * AutoSleepController and stops with a log line if the result is -1. Otherwise it builds an
 * AccessPoint carrying the returned network id and makes it the current access point. It then
 * starts connecting, shows progress in the header if connect returned true, forces a list refresh,
 * schedules the view's timeout and scrolls the list back to the top.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.DialogInput;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

class HomeWifiAddNetworkClickListener implements ClickCallback {
    final HomeWifiView view;
    final DialogInput dialogInput;

    HomeWifiAddNetworkClickListener(HomeWifiView view, DialogInput dialogInput) {
        this.view = view;
        this.dialogInput = dialogInput;
    }

    @Override
    public void onClick(View view) {
        // The encryption code is passed as its decimal string; the returned number is used below
        // as the network id.
        int addNetworkResult = AutoSleepController.addNetwork((WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE), String.valueOf(dialogInput.getEncryptionCode()), dialogInput.getPassword(), dialogInput.getSsid());
        if (addNetworkResult == -1) {
            TrigLog.logDebug("HomeWifiView", "addNetwork fail");
            return;
        }
        APInfo info = new APInfo();
        info.ssid = dialogInput.getSsid();
        info.password = dialogInput.getPassword();
        info.setCapabilities(dialogInput.getSelectedEncryptionType());
        info.setChanged(true);
        AccessPoint ap = new AccessPoint(info);
        ap.setNetworkId(addNetworkResult);
        ap.resetConnectTime();
        // The access point is made current before connecting, because the failure path in
        // HomeWifiDelayedRefreshRunnable reads the current access point's ssid.
        WifiController.getInstance().setCurrentAp(ap);
        boolean ret = ap.connect();
        // The header may not exist yet, so the connecting indicator is skipped when it is null or
        // when connect returned false.
        if (ret && this.view.header != null) {
            this.view.header.showConnecting(ap, true);
        }
        WifiController.getInstance().refresh(true);
        this.view.scheduleTimeout();
        this.view.pullListView.postScrollToPosition(0);
    }
}
