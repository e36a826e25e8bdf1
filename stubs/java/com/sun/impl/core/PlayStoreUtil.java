/*
 * Stand-in for the Sun ad SDK, which can't be had here. Store helpers: decode decodes nothing, register has no referrer service to join, and the integration check looks for the SDK's init settings.
 */
package com.sun.impl.core;

import android.content.Context;

import com.sun.AdUtil;

public class PlayStoreUtil {

    public static String decode(String value) {
        return null;
    }

    public static void register(Context context) {
    }

    public static boolean checkIntegration(Context context) {
        return AdUtil.getSettingsSharedPreferences(context).contains("sunmobi_api_param_appkey");
    }
}
