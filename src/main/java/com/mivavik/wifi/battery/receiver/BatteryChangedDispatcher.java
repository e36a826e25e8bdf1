/*
 * Handles the three battery broadcasts that BatteryReceiver forwards. dispatch records the raw
 * intent with BatteryTracker, wraps it in a BatteryStatus, and calls the matching
 * BatteryStatusListener method on every registered listener in the order they were added. A null
 * intent or any other action produces no callbacks.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.Intent;

import com.mivavik.wifi.battery.power.BatteryTracker;
import com.mivavik.wifi.battery.status.BatteryStatus;
import com.mivavik.wifi.toolbox.debug.DebugLog;

public class BatteryChangedDispatcher extends BatteryEventDispatcher {
    private static final String tag = BatteryChangedDispatcher.class.getSimpleName();

    /**
     * Each registered listener is cast to BatteryStatusListener, so any other StatusListener added
     * here throws ClassCastException on the first broadcast.
     */
    private void notifyBatteryChanged(BatteryStatus status) {
        DebugLog.logDebug(tag, "action battery changed...");
        if (this.listeners != null) {
            for (StatusListener listener : this.listeners) {
                ((BatteryStatusListener) listener).onBatteryChanged(status);
            }
        }
    }

    private BatteryStatus toBatteryStatus(Intent intent) {
        return new BatteryStatus(intent);
    }

    private void notifyBatteryLow(BatteryStatus status) {
        DebugLog.logDebug(tag, "action battery low...");
        if (this.listeners != null) {
            for (StatusListener arrayItem : this.listeners) {
                ((BatteryStatusListener) arrayItem).onBatteryLow(status);
            }
        }
    }

    private void notifyBatteryOkay(BatteryStatus status) {
        DebugLog.logDebug(tag, "action battery okay...");
        if (this.listeners != null) {
            for (StatusListener arrayItem : this.listeners) {
                ((BatteryStatusListener) arrayItem).onBatteryOkay(status);
            }
        }
    }

    @Override
    public void dispatch(Intent intent) {
        if (intent != null) {
            // Recorded for every non-null intent, including the low and okay actions, before any
            // listener is notified.
            BatteryTracker.getInstance().setBatteryIntent(intent);
            // One status object is built per intent and is shared by all listeners of that
            // broadcast.
            BatteryStatus status = toBatteryStatus(intent);
            String action = intent.getAction();
            if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
                notifyBatteryChanged(status);
            } else if ("android.intent.action.BATTERY_LOW".equals(action)) {
                notifyBatteryLow(status);
            } else if ("android.intent.action.BATTERY_OKAY".equals(action)) {
                notifyBatteryOkay(status);
            }
        }
    }
}
