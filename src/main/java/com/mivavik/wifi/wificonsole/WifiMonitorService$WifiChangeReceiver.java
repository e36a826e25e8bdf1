package com.mivavik.wifi.wificonsole;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.PreferenceUtils;

/**
 * Turns hotspot state broadcasts into session start and end, and records wifi connections that
 * matter for auto sleep.
 */
public class WifiMonitorService$WifiChangeReceiver extends BroadcastReceiver {
    
    final WifiMonitorService service;

    public WifiMonitorService$WifiChangeReceiver(WifiMonitorService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context mContext, Intent mIntent) {

        if (mContext == null || mIntent == null) {
            return;
        }

        String action = mIntent.getAction();
        TrigLog.logDebug("WifiMonitorService", "EventReceiver getAction = " + mIntent.toString());

        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            // With no extra the default 1000 is passed on, and it matches neither 13 nor 11, so
            // nothing happens.
            int state = mIntent.getIntExtra("wifi_state", 1000);
            WifiMonitorService.dispatchWifiStateChanged(service, state);
        }
        // Wifi connections are recorded only while AutoSleepController reports net state 3.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) 
                && AutoSleepController.getWifiState() == 3) {
            NetworkInfo mNetworkInfo = mIntent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (mNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    TrigLog.logDebug("WifiMonitorService", "wifi_connected");
                    String sSSID = AutoSleepController.getConnectedSsid();
                    // An empty SSID leaves both stored values unchanged, so the time and the SSID
                    // are always written together.
                    if (!TextUtils.isEmpty(sSSID)) {
                        PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_start_time",
                                System.currentTimeMillis());
                        PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_ssid", sSSID);
                    }
                }
            }
        }
    }
}
