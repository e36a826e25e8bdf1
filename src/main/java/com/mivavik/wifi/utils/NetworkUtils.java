package com.mivavik.wifi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This is for network status check.
 */
public class NetworkUtils {
    /**
     * check if a network is connected
     *
     * @return true, connect
     * false, not connect
     */
    public static boolean isNetworkConnected(Context context) {
        // getSystemService sits outside the try, so a null context throws. A missing
        // ConnectivityManager or any failure in the lookup reports not connected.
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            result = (networkInfo != null && networkInfo.isConnected());
        } catch (Exception e) {
            // treat as not connected
        }
        return result;
    }
}
