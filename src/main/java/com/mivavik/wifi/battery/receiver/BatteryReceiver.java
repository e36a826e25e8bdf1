/*
 * A single broadcast receiver that fans system screen, battery and power broadcasts, plus a custom
 * clear-saver action, out to four dispatchers. register subscribes it to all nine actions on a
 * context. onReceive routes each intent to one dispatcher by its action, and the add/remove
 * methods attach listeners to the dispatcher that matches their interface.
 */
package com.mivavik.wifi.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * A custom action that the system does not send; onReceive routes it to the idle dispatcher.
     */
    public static String clearSaverAction = "com.arcapps.battery.action.CLEAR_SAVER";
    /**
     * Plain integer codes read by other classes; the charging screen passes EVENT_CODE_B when it
     * builds its BatteryEvent.
     */
    public static int EVENT_CODE_A = 1000;
    public static int EVENT_CODE_B = 1001;
    public static int EVENT_CODE_C = 1002;
    public static int EVENT_CODE_D = 1003;
    /**
     * Each dispatcher owns its own listener list, so a listener is called only for the group it
     * was added to.
     */
    private BatteryEventDispatcher batteryDispatcher = new BatteryChangedDispatcher();
    private BatteryEventDispatcher idleDispatcher = new IdleDispatcher();
    private BatteryEventDispatcher powerDispatcher = new PowerPlugDispatcher();
    private BatteryEventDispatcher screenDispatcher = new ScreenStateDispatcher();

    /**
     * No broadcast reaches onReceive until this has been called; the receiver then stays
     * registered with that context until it is unregistered from it.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.BATTERY_LOW");
        filter.addAction("android.intent.action.BATTERY_OKAY");
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        filter.addAction(clearSaverAction);
        // Registered at runtime, which is how BATTERY_CHANGED, SCREEN_ON and SCREEN_OFF must be
        // received, since the system does not deliver them to receivers declared in the manifest.
        context.registerReceiver(this, filter);
    }

    /**
     * Listeners added here must implement ScreenStatusListener, because the screen dispatcher
     * casts every listener to it.
     */
    public void addScreenListener(StatusListener listener) {
        this.screenDispatcher.addListener(listener);
    }

    public void removeScreenListener(StatusListener listener) {
        this.screenDispatcher.removeListener(listener);
    }

    /**
     * Listeners added here must implement BatteryStatusListener, because the battery dispatcher
     * casts every listener to it.
     */
    public void addBatteryListener(StatusListener listener) {
        this.batteryDispatcher.addListener(listener);
    }

    public void addIdleListener(StatusListener listener) {
        this.idleDispatcher.addListener(listener);
    }

    public void removeBatteryListener(StatusListener listener) {
        this.batteryDispatcher.removeListener(listener);
    }

    /**
     * Listeners added here must implement PowerStatusListener, because the power dispatcher casts
     * every listener to it.
     */
    public void addPowerListener(StatusListener listener) {
        this.powerDispatcher.addListener(listener);
    }

    public void removePowerListener(StatusListener listener) {
        this.powerDispatcher.removeListener(listener);
    }

    public void removeIdleListener(StatusListener listener) {
        this.idleDispatcher.removeListener(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The three screen actions share one dispatcher, as do the three battery actions and the
        // two power actions, and the dispatcher checks the action again to choose the callback.
        // Other actions have no effect.
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            this.screenDispatcher.dispatch(intent);
        } else if ("android.intent.action.SCREEN_ON".equals(action)) {
            this.screenDispatcher.dispatch(intent);
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            this.screenDispatcher.dispatch(intent);
        } else if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
            this.batteryDispatcher.dispatch(intent);
        } else if ("android.intent.action.BATTERY_LOW".equals(action)) {
            this.batteryDispatcher.dispatch(intent);
        } else if ("android.intent.action.BATTERY_OKAY".equals(action)) {
            this.batteryDispatcher.dispatch(intent);
        } else if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action)) {
            this.powerDispatcher.dispatch(intent);
        } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
            this.powerDispatcher.dispatch(intent);
        } else if (clearSaverAction.equals(action)) {
            this.idleDispatcher.dispatch(intent);
        }
    }
}
