package com.mivavik.wifi.battery.status;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * The battery state carried by a battery or power broadcast.
 */
public class BatteryStatus {
    private final int level;
    private final boolean charging;

    public BatteryStatus(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        level = raw < 0 || scale <= 0 ? -1 : raw * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                || Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
    }

    /** Percent, or -1 when the broadcast carries no level. */
    public int getLevel() {
        return level;
    }

    public boolean isCharging() {
        return charging;
    }
}
