/*
 * Callbacks a ResultBannerAd fires as its ad loads, shows its image, or resets.
 */
package com.mivavik.wifi.ui.ad;

public interface BannerLoadListener {
    void onAdLoaded();
    void onImageShown();
    void onAdFailed();
}
