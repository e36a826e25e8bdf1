// Stand-in for the carrier music SDK's log store (com.cmsc.cmmusic.common.Logger), not served by
// any registry: appends log lines to the SDK's own SharedPreferences file.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Logger {
    static final String PREFS = "cmmusic_log";

    /** Stores one log line under the next sequence number ("count" holds how many are kept). */
    public static synchronized void log2Preferences(Context context, String line) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0);
        prefs.edit().putString("log" + count, line).putInt("count", count + 1).commit();
    }
}
