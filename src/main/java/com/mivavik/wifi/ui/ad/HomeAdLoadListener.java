/*
 * Empty type stored by HomeBannerAd.setOnLoadAdListener; it declares no callbacks.
 */
package com.mivavik.wifi.ui.ad;

public interface HomeAdLoadListener {
}
