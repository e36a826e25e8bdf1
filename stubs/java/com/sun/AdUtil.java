/*
 * Stand-in for the Sun ad SDK, which can't be had here. Settings storage and creative-size lists.
 */
package com.sun;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AdUtil {

    public static String buildCreatives(String... sizes) {
        return sizes == null ? null : TextUtils.join(",", sizes);
    }

    public static SharedPreferences getSharedPreferences(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSettingsSharedPreferences(Context context) {
        return getSharedPreferences("sharedpreferences_sunmobi_settings", context);
    }
}
