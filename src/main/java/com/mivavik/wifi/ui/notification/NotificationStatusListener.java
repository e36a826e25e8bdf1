/*
 * Gets wifi, AP and connection events once NotificationHelper.registerListener adds it to
 * ConnectionManager, and keeps the toolbox notification in step with them. Each handler changes
 * NotificationHelper's static state and then reposts. Wifi ENABLED or DISABLED, and AP events 13
 * or 11, end a pending switch so taps are accepted again; other events only redraw.
 */
package com.mivavik.wifi.ui.notification;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.AutoSleepController;

public class NotificationStatusListener implements WifiListener
{
    @Override
    public void onStateChanged(int event)
    {
        TrigLog.logDebug(NotificationHelper.TAG, "onWifiStatusChanged event = " + event);
        // ENABLING and DISABLING events keep a pending switch in place, so taps stay refused while
        // the switcher is redrawn from the live state.
        if (WifiManager.WIFI_STATE_ENABLED == event || WifiManager.WIFI_STATE_DISABLED == event)
        {
            NotificationHelper.wifiSwitchOngoing = false;
        }
        NotificationHelper.refreshWifiState();
        NotificationHelper.postNotification();
    }

    @Override
    public void onSignalChanged(int event)
    {
        TrigLog.logDebug(NotificationHelper.TAG, "onWifiApStatusChanged event = " + event);
        // 13: ap enabled, 11: ap disabled
        if (13 == event
                || 11 == event)
        {
            NotificationHelper.hotspotSwitchOngoing = false;
        }
        NotificationHelper.refreshHotspotState();
        NotificationHelper.postNotification();
    }

    @Override
    public void onConnectionChanged(int event, WifiInfo info)
    {
        TrigLog.logDebug(NotificationHelper.TAG, "onConnectionStatusChanged event = " + event
                + ", info = " + info.toString());
        // Only 1002 and 1003 change the label: 1002 shows the connected SSID, and 1003 passes an
        // empty name so setWifiName shows the default label. Any other code is ignored.
        switch (event)
        {
        case 1002:
        {
            String ssid = AutoSleepController.getConnectedSsid();
            NotificationHelper.setWifiName(ssid);
            NotificationHelper.postNotification();
            break;
        }
        case 1003:
        {
            NotificationHelper.setWifiName("");
            NotificationHelper.postNotification();
            break;
        }
        }
    }
}
