package com.mivavik.wifi.wificonsole;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * wifi速度检测广播接收者
 */
public class WifiSpeedTestManager$WifiSpeedTestReceiver extends BroadcastReceiver {
    final WifiSpeedTestManager manager;

    public WifiSpeedTestManager$WifiSpeedTestReceiver(WifiSpeedTestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;
        String action = intent.getAction();
        TrigLog.logDebug("WifiSpeedTestManager", "WifiSpeedTestReceiver getAction = " + intent.toString());
        // Status 1 is always reported with rate 0, whatever the extra holds. Status 2 is only
        // reported when a rate is present (-1 means missing). Any other status, including a
        // missing one, is ignored.
        if (TextUtils.equals("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE", action)) {
            int status = intent.getIntExtra("key_speed_test_status", -1);
            int rate = intent.getIntExtra("key_speed_test_value", -1);
            if (status == 1) {
                manager.notifyWifiSpeedTestResult(1, 0);
            } else if (rate != -1 && status == 2) {
                manager.notifyWifiSpeedTestResult(2, rate);
            }
        }
    }
}
