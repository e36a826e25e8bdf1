package com.mivavik.wifi.ads;

public interface AdListener {

    /**
     * On failure info is null; on success it holds the ad's display data.
     */
    void onAdResult(boolean success, AdInfo info);

    void onAdClicked();
}
