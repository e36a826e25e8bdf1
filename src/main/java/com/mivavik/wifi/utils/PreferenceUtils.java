/*
 * Stores and reads single typed values in a SharedPreferences file opened in multi-process mode.
 * The file is "leo_preference" when no name, or an empty name, is given. On write, the value's
 * type chooses the editor method. On read, the default value's type chooses the getter, so a key
 * should be read with a default of the same type it was written with.
 */
package com.mivavik.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtils {

    public static <T> void putPreference(Context context, String key, T v) {
        putPreference(context, key, v, "leo_preference");
    }

    public static <T> void putPreference(Context context, String key, T v, String pref) {
        // A null context or an empty key writes nothing.
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }

        if (TextUtils.isEmpty(pref)) {
            pref = "leo_preference";
        }

        SharedPreferences p = context.getSharedPreferences(pref, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = p.edit();

        // Only Integer, String, Boolean, Long and Float are stored; any other type, including
        // null, writes nothing. Each put commits synchronously.
        if (v instanceof Integer) {
            editor.putInt(key, ((Integer)v).intValue()).commit();
        } else if (v instanceof String) {
            editor.putString(key, (String)v).commit();
        } else if (v instanceof Boolean) {
            editor.putBoolean(key, ((Boolean)v).booleanValue()).commit();
        } else if (v instanceof Long) {
            editor.putLong(key, ((Long)v).longValue()).commit();
        } else if (v instanceof Float) {
            editor.putFloat(key, ((Float)v).floatValue()).commit();
        }
    }

    public static <T> T getPreference(Context context, String key, T defValue) {
        return getPreference(context, key, defValue, "leo_preference");
    }

    public static <T> T getPreference(Context context, String key, T defValue, String pref) {
        T object = null;

        // Returns null, not defValue, for a null context or an empty key.
        if (context == null || TextUtils.isEmpty(key)) {
            return object;
        }

        if (TextUtils.isEmpty(pref)) {
            pref = "leo_preference";
        }

        SharedPreferences p = context.getSharedPreferences(pref, Context.MODE_MULTI_PROCESS);

        // A null default, or a default of any other type, yields null. Example: getPreference(ctx,
        // "k", 0) returns the stored int for k, or 0 if k is absent.
        if (defValue instanceof Integer) {
            object = (T) Integer.valueOf(p.getInt(key, ((Integer) defValue).intValue()));
        } else if (defValue instanceof Boolean) {
            object = (T) Boolean.valueOf(p.getBoolean(key, ((Boolean) defValue).booleanValue()));
        } else if (defValue instanceof String) {
            object = (T) p.getString(key, (String) defValue);
        } else if (defValue instanceof Float) {
            object = (T) Float.valueOf(p.getFloat(key, ((Float) defValue).floatValue()));
        } else if (defValue instanceof Long) {
            object = (T) Long.valueOf(p.getLong(key, ((Long) defValue).longValue()));
        }

        return object;
    }
}
