/*
 * The dispatcher for the custom clear-saver action, which BatteryReceiver forwards here and which
 * also holds the idle listeners.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.Intent;

public class IdleDispatcher extends BatteryEventDispatcher {
    private static final String tag = IdleDispatcher.class.getSimpleName();

    @Override
    public void dispatch(Intent intent) {
    }
}
