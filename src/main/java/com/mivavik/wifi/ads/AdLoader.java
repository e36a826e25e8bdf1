package com.mivavik.wifi.ads;

import android.view.View;

/**
 * Base for one ad source at one placement; requestAd replaces any earlier listener.
 */
public abstract class AdLoader {
    protected AdPlacement placement;
    protected Object adObject;

    protected AdListener listener;

    protected AdLoader(AdPlacement placement) {
        this.placement = placement;
        // Runs before subclass field initializers, so createAdObject may use only the placement
        // and static state.
        this.adObject = createAdObject(this.placement);
    }

    protected abstract void loadAd();

    protected abstract void attachView(View v);

    protected void requestAd(AdListener listener) {
        this.listener = listener;
        loadAd();
    }

    protected abstract Object createAdObject(AdPlacement placement);

    public void detachListener() {
        listener = null;
    }
}
