/*
 * Runs off the UI thread to load the saved WifiInfo rows whose SSID matches the detail screen's
 * access point, then posts them to the UI thread through WifiInfoResultRunnable.
 */
package com.mivavik.wifi.ui;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.utils.DbManager;

import java.util.List;

class WifiInfoLoadRunnable implements Runnable {
    final WifiDetailActivity activity;

    WifiInfoLoadRunnable(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without AP info nothing is posted, so the connect count and the switch keep their layout
        // state.
        if (activity.connection.info != null) {
            WifiInfoDao dao = DbManager.getInstance().getWifiInfoDao();
            final List<WifiInfo> infos = dao.queryBuilder()
                    .where(WifiInfoDao.Properties.Ssid.eq(activity.connection.info.ssid)).list();
            WMApplication.getInstance().postToUiThread(new WifiInfoResultRunnable(this, infos));
        }
    }
}
