/*
 * Events the banner reports to its load listener: an ad loaded, an ad failed, and the ad image
 * shown.
 */
package com.mivavik.wifi.ui.ad;

public interface BannerAdCallback {
    
    void onAdLoaded();
    
    void onAdFailed();
    
    void onAdImageShown();
}
