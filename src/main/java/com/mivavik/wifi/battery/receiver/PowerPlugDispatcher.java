/*
 * Turns power connected and disconnected broadcasts into PowerStatusListener calls: dispatch
 * builds a BatteryStatus from the intent and passes it to every registered listener in the order
 * they were added.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.Intent;

import com.mivavik.wifi.battery.status.BatteryStatus;
import com.mivavik.wifi.toolbox.debug.DebugLog;

public class PowerPlugDispatcher extends BatteryEventDispatcher {
    private static final String tag = PowerPlugDispatcher.class.getSimpleName();

    private void notifyPowerConnected(BatteryStatus status) {
        DebugLog.logDebug(tag, "action power connected...");
        // Every listener is cast to PowerStatusListener, so only such listeners may be added
        // through addPowerListener.
        if (!this.listeners.isEmpty()) {
            for (StatusListener listener : this.listeners) {
                ((PowerStatusListener) listener).onPowerConnected(status);
            }
        }
    }

    private BatteryStatus toBatteryStatus(Intent intent) {
        return new BatteryStatus(intent);
    }

    private void notifyPowerDisconnected(BatteryStatus status) {
        DebugLog.logDebug(tag, "action power disconnected...");
        if (!this.listeners.isEmpty()) {
            for (StatusListener listener : this.listeners) {
                ((PowerStatusListener) listener).onPowerDisconnected(status);
            }
        }
    }

    @Override
    public void dispatch(Intent intent) {
        // A null intent or any other action is ignored; unlike the battery dispatcher, nothing is
        // recorded with BatteryTracker.
        if (intent != null) {
            // The status is built before the action is checked, so it is created even when no
            // callback follows.
            BatteryStatus status = toBatteryStatus(intent);
            String action = intent.getAction();
            if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action)) {
                notifyPowerConnected(status);
            } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
                notifyPowerDisconnected(status);
            }
        }
    }
}
