/*
 * Holds one DAO per entity type, Feedback, WifiInfo, Business and HotspotConnection, on a shared
 * database. The constructor copies each DAO's config from the given map and gives each copy its
 * own identity scope of the given type. It then builds each DAO against this session and registers
 * it under its entity class. clear empties those scopes.
 */
package com.mivavik.wifi.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig businessDaoConfig;
    private final BusinessDao businessDao;
    private final DaoConfig feedbackDaoConfig;
    private final FeedbackDao feedbackDao;
    private final DaoConfig hotspotConnectionDaoConfig;
    private final HotspotConnectionDao hotspotConnectionDao;
    private final DaoConfig wifiInfoDaoConfig;
    private final WifiInfoDao wifiInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps identity-scope state out of the shared map entry, so each session has
        // its own cache. If the map lacks any of the four DAO classes, get returns null and the
        // clone call throws.
        this.feedbackDaoConfig = ((DaoConfig) daoConfigMap.get(FeedbackDao.class)).clone();
        this.feedbackDaoConfig.initIdentityScope(type);
        this.wifiInfoDaoConfig = ((DaoConfig) daoConfigMap.get(WifiInfoDao.class)).clone();
        this.wifiInfoDaoConfig.initIdentityScope(type);
        this.businessDaoConfig = ((DaoConfig) daoConfigMap.get(BusinessDao.class)).clone();
        this.businessDaoConfig.initIdentityScope(type);
        this.hotspotConnectionDaoConfig = ((DaoConfig) daoConfigMap.get(HotspotConnectionDao.class)).clone();
        this.hotspotConnectionDaoConfig.initIdentityScope(type);
        this.feedbackDao = new FeedbackDao(this.feedbackDaoConfig, this);
        this.wifiInfoDao = new WifiInfoDao(this.wifiInfoDaoConfig, this);
        this.businessDao = new BusinessDao(this.businessDaoConfig, this);
        this.hotspotConnectionDao = new HotspotConnectionDao(this.hotspotConnectionDaoConfig, this);
        registerDao(Feedback.class, this.feedbackDao);
        registerDao(WifiInfo.class, this.wifiInfoDao);
        registerDao(Business.class, this.businessDao);
        registerDao(HotspotConnection.class, this.hotspotConnectionDao);
    }

    public void clear() {
        // Only the in-memory identity caches are emptied; rows in the database are left as they
        // are.
        this.feedbackDaoConfig.getIdentityScope().clear();
        this.wifiInfoDaoConfig.getIdentityScope().clear();
        this.businessDaoConfig.getIdentityScope().clear();
        this.hotspotConnectionDaoConfig.getIdentityScope().clear();
    }

    public BusinessDao getBusinessDao() {
        return this.businessDao;
    }

    public FeedbackDao getFeedbackDao() {
        return this.feedbackDao;
    }

    public HotspotConnectionDao getHotspotConnectionDao() {
        return this.hotspotConnectionDao;
    }

    public WifiInfoDao getWifiInfoDao() {
        return this.wifiInfoDao;
    }
}
