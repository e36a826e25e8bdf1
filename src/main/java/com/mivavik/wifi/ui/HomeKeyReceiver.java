/*
 * Broadcast receiver that watches for system-dialog closing broadcasts and tells HomeActivity to
 * exit when the reason is the home key.
 */
package com.mivavik.wifi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivavik.wifi.toolbox.debug.TrigLog;

class HomeKeyReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeKeyReceiver(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TrigLog.logDebug("HomeActivity", (new StringBuilder()).append("HomeKeyReceiver action = ").append(action).toString());
        // TextUtils.equals accepts null, so an intent with no action or no reason simply fails the
        // match.
        if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            TrigLog.logDebug("HomeActivity", (new StringBuilder()).append("HomeKeyReceiver reason = ").append(reason).toString());
            // Only "homekey" triggers exitByHomeKey; "recentapps", "lock", "assist" and any other
            // reason are logged and have no further effect.
            if (TextUtils.equals(reason, "homekey"))
                activity.exitByHomeKey();
            else
            if (!TextUtils.equals(reason, "recentapps") && !TextUtils.equals(reason, "lock")
                    && TextUtils.equals(reason, "assist")) {
            }
        }
    }
}
