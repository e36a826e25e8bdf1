/*
 * Callbacks made by BatteryChangedDispatcher, one per battery broadcast, each given a status built
 * from that broadcast's intent.
 */
package com.mivavik.wifi.battery.receiver;

import com.mivavik.wifi.battery.status.BatteryStatus;

public interface BatteryStatusListener extends StatusListener {
    void onBatteryChanged(BatteryStatus batteryStatus);

    void onBatteryLow(BatteryStatus batteryStatus);

    void onBatteryOkay(BatteryStatus batteryStatus);
}
