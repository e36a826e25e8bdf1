/*
 * Callback that receives a banner click along with the clicked entry's type value.
 */
package com.mivavik.wifi.ui.ad;

public interface AdActionListener {
    void onAdClicked(int id);
}
