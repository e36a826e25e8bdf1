/*
 * Static helpers for connectivity, installed packages, locale and the host app's version code.
 * Country, language and version code are cached in static fields, so the first successful read
 * lasts for the life of the process and later locale changes are not seen.
 */
package com.sdk.update.internal.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class CommonUtil {
    /**
     * -1 means not yet read; getVersionCode looks the value up again while the cache is 0 or
     * below.
     */
    private static int cachedVersionCode = -1;
    private static String country = null;
    private static String language = null;

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (mConnectivityManager == null) {
                return false;
            }

            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
            return false;
        } catch (Exception ex) {
            // treated as available when the state cannot be read
            return true;
        }
    }

    /**
     * Only a NameNotFoundException makes this false; other exceptions propagate to the caller.
     */
    public static boolean isPackageInstalled(Context context, String packname){
        boolean isInstalled = true ;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packname, 1);
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false ;
        }
        return isInstalled ;
    }
    
    public static boolean isEmpty(String s) {
        return null == s || s.isEmpty() ;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only WiFi as the active network counts; a connected mobile network returns false.
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getCountry(final Context context) {
        if (isEmpty(country)) {
            String str = null;
            // Falls back to "D" when the locale or its country is missing or empty; a locale with
            // country "us", for example, is cached as "US".
            Locale l = context.getResources().getConfiguration().locale;
            if (null != l) {
                str = l.getCountry();
            }

            if (CommonUtil.isEmpty(str)) {
                country = "D";
            } else {
                country = str.toUpperCase();
            }
        }
        return country;
    }

    public static String getLanguage(final Context context) {
        if (isEmpty(language)) {
            String str = null;
            Locale l = context.getResources().getConfiguration().locale;
            if (null != l) {
                str = l.getLanguage();
            }

            // Same scheme as getCountry: a missing language caches "d", otherwise the lowercased
            // code is cached.
            if (CommonUtil.isEmpty(str)) {
                language = "d";
            } else {
                language = str.toLowerCase();
            }
        }
        return language;
    }

    public static int getVersionCode(Context context) {
        // A failed lookup leaves the cache at -1, so the method returns -1 and tries again on the
        // next call.
        if (cachedVersionCode <= 0) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                cachedVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.error("CommonUtil", "no app version code found in AndroidManifest.xml, please check!");
            }
        }
        return cachedVersionCode;
    }
}
