/*
 * Counts connections per SSID in the local database and runs after each connect event that
 * onConnected handles. The first stored row for the connected SSID has its count raised by one.
 * When no row exists, a new row built from the controller's current AP is inserted with a count of
 * one.
 */
package com.mivavik.wifi.wificonsole;

import android.net.wifi.WifiInfo;

import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DbManager;

import java.util.List;

class ConnectCountTask implements Runnable {
    final WifiController controller;

    ConnectCountTask(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TrigLog.logStep();
        WifiInfo wifiInfo = controller.wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // The SSID from WifiInfo goes through normalize before it is used as the query key.
            String ssid = AutoSleepController.normalize(wifiInfo.getSSID());
            AutoSleepController.normalize(wifiInfo.getBSSID());
            WifiInfoDao wifiInfoDao = DbManager.getInstance().getWifiInfoDao();
            List<com.mivavik.wifi.dao.WifiInfo> res = wifiInfoDao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq
                    (ssid)).list();

            // When several rows share the SSID, only the first one returned is incremented.
            if (res != null && res.size() > 0) {
                TrigLog.logDebug("WifiController", "incConnectCount load from db" + res.toString());
                com.mivavik.wifi.dao.WifiInfo item = res.get(0);
                item.setConnect_conunt(item.getConnect_conunt() + 1);
                wifiInfoDao.update(item);
            } else {
                // With no stored row and no current AP, nothing is recorded for this connection.
                if (controller.currentAp != null) {
                    com.mivavik.wifi.dao.WifiInfo newItem = controller.currentAp.toWifiInfo();
                    newItem.setConnect_conunt(1);
                    wifiInfoDao.insert(newItem);
                }
            }
        }
    }
}
