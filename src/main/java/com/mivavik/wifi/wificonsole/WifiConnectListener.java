package com.mivavik.wifi.wificonsole;

/**
 * Told by WifiController when its lists change, when posters arrive and when a dig ends.
 */
public interface WifiConnectListener {

    /** The saved, near or blacklisted lists were refilled. */
    void onFinished();

    /** A poster lookup answered with this many items. */
    void onError(int count);

    /** A dig ended with count free APs; visible is true for a dig the user asked for. */
    void onProgress(int count, boolean visible);
}
