package com.mivavik.wifi.ads;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.NetworkUtils;

/**
 * Whether ads can be served: they are while the device is online. Each update re-reads the network
 * state and, when online, makes sure the ad SDK is initialised.
 */
public class AdAvailability {
    private static AdAvailability instance;

    private boolean enabled;

    private AdAvailability() {
        update();
    }

    public static synchronized AdAvailability getInstance() {
        if (instance == null) {
            instance = new AdAvailability();
        }
        return instance;
    }

    public synchronized void update() {
        enabled = NetworkUtils.isNetworkConnected(WMApplication.getInstance());
        if (enabled) {
            AdManager.getInstance().initSdk();
        }
    }

    public void refresh() {
        update();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnabled(AdPlacement placement) {
        return enabled && placement != null;
    }

    public boolean isAvailable(AdPlacement placement) {
        return isEnabled(placement);
    }
}
