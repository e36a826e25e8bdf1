package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.utils.DbManager;

import java.util.List;

/**
 * Sets the shield (blacklist) flag on the stored row with the AP's SSID, storing a new row when
 * there is none. The mirror of ClearShieldTask.
 */
class ShieldApTask implements Runnable {
    final WifiController controller;
    final AccessPoint ap;

    ShieldApTask(WifiController controller, AccessPoint ap) {
        this.controller = controller;
        this.ap = ap;
    }

    @Override
    public void run() {
        WifiInfoDao wifiInfoDao = DbManager.getInstance().getWifiInfoDao();
        List<WifiInfo> list = wifiInfoDao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq(ap.info.ssid)).list();
        if (list != null && list.size() > 0) {
            WifiInfo wifiInfo = list.get(0);
            wifiInfo.setIs_shield(true);
            wifiInfoDao.update(wifiInfo);
        } else {
            WifiInfo wifiInfo = ap.toWifiInfo();
            wifiInfo.setIs_shield(true);
            wifiInfoDao.insert(wifiInfo);
        }
    }
}
