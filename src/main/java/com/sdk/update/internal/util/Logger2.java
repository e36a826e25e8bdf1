package com.sdk.update.internal.util;

import android.util.Log;

/**
 * The update SDK's log. Messages below the level set by {@link #setLogLevel(int)} (an
 * android.util.Log priority; ERROR until set) are dropped.
 */
public class Logger2 {
    private static final String TAG = "TRIG_UPDATE";
    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void print(int level, String prefix, String msg) {
        if (level >= logLevel) {
            Log.println(level, TAG, prefix + ": " + msg);
        }
    }

    public static void debug(String prefix, String msg) {
        print(Log.DEBUG, prefix, msg);
    }

    public static void info(String prefix, String msg) {
        print(Log.INFO, prefix, msg);
    }

    public static void error(String prefix, String msg) {
        print(Log.ERROR, prefix, msg);
    }
}
