/*
 * Stand-in for the Sun ad SDK, which can't be had here. A banner implementation.
 */
package com.sun;

import android.view.View;

public interface IBannerListener {
    void onClean();

    View getView();

    boolean isAdLoaded();

    void load(SunAdBuild build);

    void setAdListener(IAdListener listener);
}
