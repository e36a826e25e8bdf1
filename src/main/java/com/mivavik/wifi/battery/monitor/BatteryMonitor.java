package com.mivavik.wifi.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.battery.chargescreen.ChargingActivity;
import com.mivavik.wifi.battery.power.BatteryTracker;
import com.mivavik.wifi.battery.receiver.BatteryReceiver;
import com.mivavik.wifi.battery.receiver.PowerStatusListener;
import com.mivavik.wifi.battery.status.BatteryEvent;
import com.mivavik.wifi.battery.status.BatteryStatus;
import com.mivavik.wifi.battery.status.RemainingTime;

/**
 * Owns the battery receiver from the app's start: hands battery, screen, power and idle events to
 * the listeners attached for them, answers the battery level and charge estimates, and opens the
 * charging screen when power is connected.
 */
public class BatteryMonitor implements PowerStatusListener {
    private static BatteryMonitor instance;

    private final BatteryReceiver receiver = new BatteryReceiver();

    private BatteryMonitor() {
        Context context = WMApplication.getInstance();
        receiver.register(context);
        receiver.addPowerListener(this);
        // The last battery broadcast is sticky: it gives the level before the next change.
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            BatteryTracker.getInstance().setBatteryIntent(sticky);
        }
    }

    public static synchronized BatteryMonitor getInstance() {
        if (instance == null) {
            instance = new BatteryMonitor();
        }
        return instance;
    }

    /** Percent, 0 before any battery broadcast. */
    public int getLevel() {
        BatteryStatus status = BatteryTracker.getInstance().getStatus();
        return status == null ? 0 : Math.max(status.getLevel(), 0);
    }

    public static boolean isCharging() {
        BatteryStatus status = BatteryTracker.getInstance().getStatus();
        return status != null && status.isCharging();
    }

    /** The time to full at the rate the level last rose. */
    public RemainingTime estimateRemainingTime() {
        int percentLeft = 100 - getLevel();
        return new RemainingTime(Math.round(percentLeft * BatteryTracker.getInstance().getMinutesPerPercent()));
    }

    /** 0 normal charge below 80%, 1 continuous charge up to full, 2 trickle charge when full. */
    public int getLevelBucket() {
        int level = getLevel();
        if (level < 80) {
            return 0;
        }
        return level < 100 ? 1 : 2;
    }

    public void attachEvent(BatteryEvent event) {
        int code = event.getEventCode();
        if (code == BatteryReceiver.EVENT_CODE_A) {
            receiver.addScreenListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_B) {
            receiver.addBatteryListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_C) {
            receiver.addPowerListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_D) {
            receiver.addIdleListener(event.getListener());
        }
    }

    public void detachEvent(BatteryEvent event) {
        int code = event.getEventCode();
        if (code == BatteryReceiver.EVENT_CODE_A) {
            receiver.removeScreenListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_B) {
            receiver.removeBatteryListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_C) {
            receiver.removePowerListener(event.getListener());
        } else if (code == BatteryReceiver.EVENT_CODE_D) {
            receiver.removeIdleListener(event.getListener());
        }
    }

    @Override
    public void onPowerConnected(BatteryStatus status) {
        Context context = WMApplication.getInstance();
        Intent intent = new Intent(context, ChargingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPowerDisconnected(BatteryStatus status) {
    }
}
