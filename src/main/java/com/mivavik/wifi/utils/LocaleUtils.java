/*
 * Supplies the current locale's country and language codes from the application context, plus an
 * active-network check. Each code is cached in a static field after the first lookup, so later
 * locale changes are not seen. A missing or empty code is replaced by a fixed one-letter fallback,
 * upper case for the country and lower case for the language.
 */
package com.mivavik.wifi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivavik.wifi.WMApplication;

import java.util.Locale;

public class LocaleUtils {

    private static String cachedCountryCode;
    private static String cachedLanguageCode;

    public static String getCountryCode() {

        if (isNullOrEmpty(cachedCountryCode)) {

            Locale locale = null;
            String countryCode = null;

            locale = WMApplication.getContext().getResources().getConfiguration().locale;


            if (locale != null) {
                countryCode = locale.getCountry();
            }

            // Example: a locale whose country is "us" caches "US"; a locale with no country caches
            // the fallback.
            if (isNullOrEmpty(countryCode)) {
                cachedCountryCode = "D";
            } else {
                cachedCountryCode = countryCode.toUpperCase();
            }
        }

        return cachedCountryCode;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                // Connected only when an active network exists and reports connected; a missing
                // ConnectivityManager gives false.
                return (networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isConnected();
            }
            return false;
        } catch (Exception e) {
            // treat as connected
        }
        // Reached only when the lookup throws, which counts as connected, unlike
        // NetworkUtils.isNetworkConnected.
        return true;
    }

    public static String getLanguageCode() {

        if (isNullOrEmpty(cachedLanguageCode)) {

            Locale locale = null;
            String languageCode = null;

            locale = WMApplication.getContext().getResources().getConfiguration().locale;


            if (locale != null) {
                languageCode = locale.getLanguage();
            }

            // The same caching and fallback rules as getCountryCode, but lower-cased: "EN" becomes
            // "en".
            if (isNullOrEmpty(languageCode)) {
                cachedLanguageCode = "d";
            } else {
                cachedLanguageCode = languageCode.toLowerCase();
            }
        }

        return cachedLanguageCode;
    }
}
