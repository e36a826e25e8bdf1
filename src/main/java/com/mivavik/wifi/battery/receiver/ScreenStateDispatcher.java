/*
 * Turns screen off, screen on and user-present broadcasts into ScreenStatusListener calls with no
 * arguments; dispatch matches the action and notifies every listener in the order they were added.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.Intent;

import com.mivavik.wifi.toolbox.debug.DebugLog;

public class ScreenStateDispatcher extends BatteryEventDispatcher {
    private static final String tag = ScreenStateDispatcher.class.getSimpleName();

    private void notifyScreenOff() {
        DebugLog.logDebug(tag, "action screen off...");
        // Listeners are cast to ScreenStatusListener, so any other StatusListener added here fails
        // at the first screen broadcast.
        if (!this.listeners.isEmpty()) {
            for (StatusListener listener : this.listeners) {
                ((ScreenStatusListener) listener).onScreenOff();
            }
        }
    }

    private void notifyScreenOn() {
        DebugLog.logDebug(tag, "action screen on...");
        if (!this.listeners.isEmpty()) {
            for (StatusListener listener : this.listeners) {
                ((ScreenStatusListener) listener).onScreenOn();
            }
        }
    }

    private void notifyUserPresent() {
        DebugLog.logDebug(tag, "action screen user present...");
        if (!this.listeners.isEmpty()) {
            for (StatusListener listener : this.listeners) {
                ((ScreenStatusListener) listener).onUserPresent();
            }
        }
    }

    @Override
    public void dispatch(Intent intent) {
        // No data is read from the intent; only its action decides which of the three callbacks
        // runs, and other actions are ignored.
        if (intent != null) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                notifyScreenOff();
            } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                notifyScreenOn();
            } else if ("android.intent.action.USER_PRESENT".equals(action)) {
                notifyUserPresent();
            }
        }
    }
}
