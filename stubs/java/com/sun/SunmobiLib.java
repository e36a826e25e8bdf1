/*
 * Stand-in for the Sun ad SDK, which can't be had here. The SDK's public entry points.
 */
package com.sun;

import android.content.Context;

import com.sun.impl.ads.AdManager;

public class SunmobiLib {

    public static void init(Context context, String appKey, SunAdConfig config) {
        AdManager.init(context, appKey, config);
    }

    public static void loadAd(Object build) {
        AdManager.loadAd(build);
    }
}
