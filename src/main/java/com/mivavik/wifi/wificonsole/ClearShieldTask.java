/*
 * Background task that clears the stored shield flag for one SSID in the local Wi-Fi database;
 * disconnectAp runs it after dropping an AP.
 */
package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.utils.DbManager;

import java.util.List;

class ClearShieldTask implements Runnable {
    final WifiController controller;
    final String ssid;

    ClearShieldTask(WifiController controller, String ssid) {
        this.controller = controller;
        this.ssid = ssid;
    }

    @Override
    public void run() {
        WifiInfoDao wifiInfoDao = DbManager.getInstance().getWifiInfoDao();
        List<WifiInfo> list = wifiInfoDao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq
                (ssid)).list();
        // Only the first row with this SSID is updated, and when no row matches nothing is
        // written.
        if (list != null && list.size() > 0) {
            WifiInfo wifiInfo = list.get(0);
            wifiInfo.setIs_shield(false);
            wifiInfoDao.update(wifiInfo);
        }
    }
}
