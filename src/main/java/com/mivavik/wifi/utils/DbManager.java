/*
 * Holds one process-wide greenDAO session over the "wifimaster" database and hands out its DAOs.
 * The session is opened through DbOpenHelper with the application instance. getInstance builds it
 * lazily with double-checked locking, so the database opens on the first call, on whichever thread
 * makes it.
 */
package com.mivavik.wifi.utils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.Business;
import com.mivavik.wifi.dao.BusinessDao;
import com.mivavik.wifi.dao.DaoMaster;
import com.mivavik.wifi.dao.DaoMaster.DevOpenHelper;
import com.mivavik.wifi.dao.DaoSession;
import com.mivavik.wifi.dao.HotspotConnectionDao;
import com.mivavik.wifi.dao.WifiInfoDao;

import de.greenrobot.dao.query.Query;

public class DbManager {

    private static volatile DbManager instance;

    private DaoSession daoSession;
    /**
     * Query for Business rows whose Type equals 0, compiled once when the manager is built.
     */
    private Query<Business> businessQuery;

    private DbManager() {
        DevOpenHelper helper = new DbOpenHelper(WMApplication.getInstance(), "wifimaster", null);
        // getWritableDatabase opens the file and creates or upgrades it if needed, so constructing
        // the manager does disk work.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        businessQuery = daoSession.getBusinessDao().queryBuilder().where(BusinessDao.Properties.Type.eq(0)).build();
    }

    public static DbManager getInstance() {
        // volatile lets the unlocked check see only a fully built manager; the second check stops
        // two threads that both saw null from opening two sessions.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public WifiInfoDao getWifiInfoDao() {
        return daoSession.getWifiInfoDao();
    }

    public HotspotConnectionDao getHotspotConnectionDao() {
        return daoSession.getHotspotConnectionDao();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
