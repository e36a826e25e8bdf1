/*
 * Merges a poster lookup reply into the controller's posterMap, keyed by lowercase BSSID. When any
 * entry changed, a system-scan refresh starts so the rebuilt lists pick up the posters. Failed
 * requests change nothing.
 */
package com.mivavik.wifi.wificonsole;

import android.text.TextUtils;

import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.FindPosterResult;

class PosterCallback implements HttpCallback<FindPosterResult> {
    final WifiController controller;

    PosterCallback(WifiController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(ErrorType error) {
    }

    @Override
    public void onSuccess(FindPosterResult res) {
        if (res != null && res.isOk()) {
            boolean posterUpdated = false;
            for (FindPosterResult.Item item : res.data.infos) {
                // Items with an empty BSSID are skipped.
                if (!TextUtils.isEmpty(item.bssid)) {
                    String key = item.bssid.toLowerCase();
                    if (controller.posterMap.containsKey(key)) {
                        FindPosterResult.Item exist = controller.posterMap.get(key);
                        // Rules for an existing entry: a missing poster takes any non-null new
                        // one. A present poster is replaced when the new normal value differs, and
                        // also when the new poster or its normal value is null, so an entry can
                        // lose its poster. An equal normal value changes nothing, so a repeated
                        // identical reply triggers no refresh.
                        if (exist.poster == null) {
                            if (item.poster != null) {
                                posterUpdated = true;
                                exist.poster = item.poster;
                            }
                        } else {
                            if (item.poster != null && item.poster.normal != null) {
                                if (!item.poster.normal.equals(exist.poster.normal)) {
                                    posterUpdated = true;
                                    exist.poster = item.poster;
                                }
                            } else {
                                posterUpdated = true;
                                exist.poster = item.poster;
                            }
                        }
                    } else {
                        posterUpdated = true;
                        controller.posterMap.put(key, item);
                    }
                }
            }

            if (posterUpdated) {
                WifiController.getInstance().refresh(true);
            }

            // Listeners get the number of items in the reply, whether or not anything changed.
            if (controller.listeners != null) {
                for (WifiConnectListener rec : controller.listeners) {
                    rec.onError(res.data.infos.size());
                }
            }
        }
    }
}
