package com.mivavik.wifi.wificonsole;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

/**
 * Feeds RSSI changes into the manager's checks and relays boost results to it.
 */
public class WifiSignalManager$WifiSignalChangeReceiver extends BroadcastReceiver {
    final WifiSignalManager manager;

    public WifiSignalManager$WifiSignalChangeReceiver(WifiSignalManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;
        String action = intent.getAction();
        TrigLog.logDebug("WifiSignalManager", "WifiSignalChangeReceiver getAction = " + intent.toString());
        if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            // 0 is the default for a missing extra. Such broadcasts, and those without a current
            // access point, are ignored.
            int newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);
            AccessPoint accessPoint = WifiController.getInstance().getCurrentAp();
            if (newRssi == 0 || accessPoint == null) {
                return;
            }
            // The access point must be updated first, because the baseline, simple level and
            // percent below are read from it.
            accessPoint.updateSignal(newRssi);
            manager.saveFirstSignalPercent();
            manager.reportRealTimeSignalSimpleLevel(accessPoint.signalSimpleLevel);
            int signalPercent = accessPoint.signalPercent;
            TrigLog.logDebug("WifiSignalManager", "WifiSignalChangeReceiver currentSignalPercent = " + signalPercent);
            // The checks run in order and stop at the first hit: first reading, falling, below
            // threshold, refresh. The falling and low checks are skipped while prompts are off.
            boolean isFirstSignalChange = manager.isFirstSignalPercent(signalPercent);
            if (isFirstSignalChange) {
                return;
            }
            if (manager.needSignalBoostPrompt && manager.isSignalFalling(signalPercent)) {
                return;
            }
            if (manager.needSignalBoostPrompt && manager.isSignalBelowThreshold(signalPercent)) {
                return;
            }
            // Compares with the last reported percent. With threshold 5, a move from 70 to 76
            // schedules a refresh but 70 to 75 does not. The refresh runs after one second, unless
            // a newer change cancels it first.
            if (Math.abs(signalPercent - manager.currentSignalPercent) > manager.getSingleRefreshThreshold()) {
                if (manager.scheduledTask != null) {
                    manager.scheduledTask.cancel(true);
                }
                manager.scheduledTask = ThreadUtils.getExecutor().schedule(new SignalChangeTask(this, signalPercent),  1000, TimeUnit.MILLISECONDS);
            }

        } else if (TextUtils.equals("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS", action)) {
            int beforeValue = intent.getIntExtra("key_signal_boost_before_value", -1);
            int afterValue = intent.getIntExtra("key_signal_boost_after_value", -1);
            // -1 marks a missing extra. A boost is only processed when both values are present.
            if (beforeValue != -1 && afterValue != -1)
                manager.processSignalBoost(beforeValue, afterValue);
        }
    }
}
