/*
 * Stand-in for the Sun ad SDK, which can't be had here. An interstitial implementation.
 */
package com.sun;

public interface IInterstitialListener {
    boolean isAdLoaded();

    void load(SunAdBuild build);

    void onClean();

    void setAdListener(IAdListener listener);

    void setNativeAd();

    void show();
}
