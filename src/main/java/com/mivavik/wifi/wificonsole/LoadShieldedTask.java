package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the shielded (blacklisted) rows into the controller's connectedAps, then tells the
 * listeners on the UI thread.
 */
class LoadShieldedTask implements Runnable {
    final WifiController controller;

    LoadShieldedTask(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        List<WifiInfo> rows = DbManager.getInstance().getWifiInfoDao().queryBuilder()
                .where(WifiInfoDao.Properties.Is_shield.eq(true)).list();
        final List<AccessPoint> aps = new ArrayList<AccessPoint>();
        if (rows != null) {
            for (WifiInfo row : rows) {
                APInfo info = new APInfo();
                info.ssid = row.getSsid();
                info.bssid = row.getBssid();
                info.sec_level = row.getSec_level();
                info.is_hotspot = row.getIs_hotspot();
                aps.add(new AccessPoint(info));
            }
        }
        WMApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AccessPoint ap : aps) {
                    if (!containsSsid(ap.info.ssid)) {
                        controller.connectedAps.add(ap);
                    }
                }
                if (!aps.isEmpty()) {
                    // A scan that ran before the load may have listed them: rescan without them.
                    controller.refresh(true);
                }
                if (controller.listeners != null) {
                    for (WifiConnectListener listener : controller.listeners) {
                        listener.onFinished();
                    }
                }
            }
        });
    }

    private boolean containsSsid(String ssid) {
        synchronized (controller.connectedAps) {
            for (AccessPoint ap : controller.connectedAps) {
                if (ap.info.ssid != null && ap.info.ssid.equals(ssid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
