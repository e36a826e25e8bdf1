package com.mivavik.wifi.battery.receiver;

import com.mivavik.wifi.battery.status.BatteryStatus;

/**
 * Listeners passed to addPowerListener must implement this, because the dispatcher casts to it.
 */
public interface PowerStatusListener extends StatusListener {
    void onPowerConnected(BatteryStatus batteryStatus);

    void onPowerDisconnected(BatteryStatus batteryStatus);
}
