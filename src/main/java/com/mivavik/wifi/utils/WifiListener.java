/*
 * Callbacks for Wi-Fi state, signal strength and connection changes.
 */
package com.mivavik.wifi.utils;

import android.net.wifi.WifiInfo;

public interface WifiListener {
    void onStateChanged(int oldWifiState);
    void onSignalChanged(int rssi);

    void onConnectionChanged(int state, WifiInfo wi);
}
