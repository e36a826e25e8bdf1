package com.mivavik.wifi.battery.power;

import android.content.Intent;
import android.os.SystemClock;

import com.mivavik.wifi.battery.status.BatteryStatus;

/**
 * Keeps the latest battery broadcast and how fast the level rises while charging.
 */
public class BatteryTracker {
    /** Minutes per percent when no rise has been seen yet. */
    private static final float DEFAULT_MINUTES_PER_PERCENT = 1.5f;

    private static BatteryTracker instance;

    private BatteryStatus status;
    private int lastLevel = -1;
    private long lastLevelTime;
    private float minutesPerPercent = DEFAULT_MINUTES_PER_PERCENT;

    public static synchronized BatteryTracker getInstance() {
        if (instance == null) {
            instance = new BatteryTracker();
        }
        return instance;
    }

    public synchronized void setBatteryIntent(Intent intent) {
        status = new BatteryStatus(intent);
        int level = status.getLevel();
        long now = SystemClock.elapsedRealtime();
        if (!status.isCharging() || level < lastLevel) {
            lastLevel = level;
            lastLevelTime = now;
        } else if (level > lastLevel) {
            if (lastLevel >= 0) {
                minutesPerPercent = (now - lastLevelTime) / 60000f / (level - lastLevel);
            }
            lastLevel = level;
            lastLevelTime = now;
        }
    }

    /** The latest battery state, or null before the first broadcast. */
    public synchronized BatteryStatus getStatus() {
        return status;
    }

    public synchronized float getMinutesPerPercent() {
        return minutesPerPercent;
    }
}
