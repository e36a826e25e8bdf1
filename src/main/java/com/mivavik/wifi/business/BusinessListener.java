package com.mivavik.wifi.business;

/**
 * Called after a new config is stored and the cache is reloaded.
 */
public interface BusinessListener {
    void onBusinessChanged();
}
