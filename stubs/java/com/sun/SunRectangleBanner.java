/*
 * Stand-in for the Sun ad SDK, which can't be had here. The stand-in has no rectangle banners: a load reports no fill.
 */
package com.sun;

import android.content.Context;

public class SunRectangleBanner {
    private IAdListener listener;

    public SunRectangleBanner(Context context, SunAdBuild build) {
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdError(new AdError("no fill"));
        }
    }
}
