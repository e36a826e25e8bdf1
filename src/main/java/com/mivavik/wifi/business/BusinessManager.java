package com.mivavik.wifi.business;

import android.util.SparseArray;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.Business;
import com.mivavik.wifi.dao.BusinessDao;
import com.mivavik.wifi.network.protocol.data.BusinessConfig;
import com.mivavik.wifi.network.protocol.data.ConfigResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Caches, per business type, the material active right now, and rebuilds the cache from the
 * database whenever a new config is stored.
 */
public class BusinessManager {

    private static volatile BusinessManager instance;

    private BusinessDao dao;

    private List<BusinessListener> listeners;

    private SparseArray<Business> businessByType;

    public BusinessManager() {
        dao = DbManager.getInstance().getDaoSession().getBusinessDao();

        reloadCache();
    }

    public static BusinessManager getInstance() {
        if (instance == null) {
            synchronized (BusinessManager.class) {
                if (instance == null) {
                    instance = new BusinessManager();
                }
            }
        }
        return instance;
    }

    /**
     * Type 1 is splash, 2 connected banner, 3 pull-to-refresh loading and 4 pull-to-refresh
     * finish. Returns null when none of that type is active.
     */
    public Business getBusiness(int type) {
        if (businessByType != null) {
            return businessByType.get(type);
        } else {
            return null;
        }
    }

    public void addListener(BusinessListener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<BusinessListener>());
        }

        // A listener is added at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BusinessListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners() {
        TrigLog.logStep();
        if (listeners != null) {
            for (BusinessListener listener : new ArrayList<BusinessListener>(listeners)) {
                listener.onBusinessChanged();
            }
        }
    }

    public void updateConfig(ConfigResult configResult) {

        // An incomplete result returns before deleteAll, so stored materials stay as they were.
        if (configResult == null || configResult.data == null || configResult.data
                .materials == null) {
            return;
        }

        // Every row is replaced, so a material list missing from this config leaves its type with
        // no rows.
        dao.deleteAll();

        if (configResult.data.materials.pull_to_refresh_loading != null) {
            saveLoadingConfigs(configResult.data.materials.pull_to_refresh_loading);
        }

        if (configResult.data.materials.connected_banner_bg != null) {
            saveBannerConfigs(configResult.data.materials.connected_banner_bg);
        }

        if (configResult.data.materials.splash_bg != null) {
            saveSplashConfigs(configResult.data.materials.splash_bg);
        }

        if (configResult.data.materials.pull_to_refresh_finish != null) {
            saveFinishConfigs(configResult.data.materials.pull_to_refresh_finish);
        }

        // The cache is reloaded before listeners are told, so getBusiness already returns the new
        // data inside onBusinessChanged.
        reloadCache();
        notifyListeners();
    }

    private void saveFinishConfigs(List<BusinessConfig> businessConfigs) {
        saveConfigs(businessConfigs, 4);
    }

    private void saveBannerConfigs(List<BusinessConfig> businessConfigs) {
        saveConfigs(businessConfigs, 2);
    }

    private void saveLoadingConfigs(List<BusinessConfig> businessConfigs) {
        saveConfigs(businessConfigs, 3);
    }

    private void saveSplashConfigs(List<BusinessConfig> businessConfigs) {
        saveConfigs(businessConfigs, 1);
    }


    private void saveConfigs(List<BusinessConfig> businessConfigs, int type) {
        if (businessConfigs == null) {
            return;
        }

        List<Business> businesses = new LinkedList<Business>();
        long now = System.currentTimeMillis();

        for (BusinessConfig config : businessConfigs) {
            // Expired entries are dropped, but ones not yet started are stored and become visible
            // on a later reloadCache.
            if (now >= config.getEndDate()) {
                continue;
            }
            String filename = config.getUrl();

            Business business = new Business();
            business.setStartTime(config.getStartDate());
            business.setEndTime(config.getEndDate());
            business.setType(type);
            business.setUrl(config.getUrl());
            // The store path is the URL itself, and the preload below uses the same value as its
            // image key.
            business.setStorePath(filename);

            businesses.add(business);

            // splash images are preloaded into the image cache
            if (type == 1) {
                WMApplication.getInstance().execute(new ImagePreloadTask(this, filename));
            }
        }

        dao.insertInTx(businesses);
    }

    private void reloadCache() {
        if (businessByType == null) {
            businessByType = new SparseArray<>();
        } else {
            businessByType.clear();
        }

        List<Business> list = dao.loadAll();
        TrigLog.logDebug("Business", "initBusinessData " + list.toString());

        long now = System.currentTimeMillis();

        for (Business business : list) {
            // Start is inclusive and end exclusive. When several entries of one type are active,
            // the last one from loadAll wins.
            if (now >= business.getStartTime() && now < business.getEndTime()) {
                businessByType.put(business.getType(), business);
            }
        }
    }
}
