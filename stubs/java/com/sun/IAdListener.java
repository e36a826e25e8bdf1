/*
 * Stand-in for the Sun ad SDK, which can't be had here. Callbacks of one ad request.
 */
package com.sun;

public interface IAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(AdError error);

    void onAdLoadFinish(Object ad);

    void onAdShowed();
}
