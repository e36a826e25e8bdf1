/*
 * Stand-in for the Sun ad SDK, which can't be had here. Native ads come from the stand-in's inventory (stubs.ads.AdInventory), handed out in turn per placement id; images are served by the app-server replacement.
 */
package com.sun;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.ads.AdInventory;

public class SunNativeAd {
    private final Context context;
    private final String placementId;
    private SunAdListener listener;
    private final List<Ad> ads = new ArrayList<Ad>();

    public SunNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(SunAdListener listener) {
        this.listener = listener;
    }

    /** Loads in the background, as over the network, and reports to the listener from there. */
    public void load(SunAdBuild build) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdInventory.Entry entry = AdInventory.next("sun", placementId);
                SunAdListener l = listener;
                if (entry == null) {
                    if (l != null) {
                        l.onAdError(new AdError("no fill for " + placementId));
                    }
                    return;
                }
                Map<String, String> creatives = new HashMap<String, String>();
                creatives.put(entry.size, entry.image);
                ads.add(new Ad(entry.name, entry.description, entry.icon, creatives));
                if (l != null) {
                    l.onAdSuccess(ads);
                }
            }
        }, "SunNativeAd").start();
    }

    public List<Ad> getNativeAds() {
        return ads;
    }

    /** A tap on the view counts as a click on the ad. */
    public void registerView(View view, Ad ad) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
