/*
 * Stand-in for the Sun ad SDK, which can't be had here. Hands out the SDK's listener implementations: the stand-in serves native ads only, so banners and interstitials get none.
 */
package com.sun;

import android.content.Context;

public class AdFactory {

    public static IAdBuildListener createAdBuildListener(Context context, final String className) {
        return new IAdBuildListener() {
            @Override
            public void setAdListener(IAdListener listener) {
            }

            @Override
            public String getPlacementId() {
                return null;
            }
        };
    }

    public static IBannerListener createBannerListener(Context context, String placementId, String className) {
        return null;
    }

    public static IInterstitialListener createInterstitialListener(Context context, String placementId, String className) {
        return null;
    }
}
