/*
 * Stand-in for the analytics service's SDK, which can't be had here: it writes each event to the
 * log instead of sending it.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatService", eventId + ":" + label);
    }
}
