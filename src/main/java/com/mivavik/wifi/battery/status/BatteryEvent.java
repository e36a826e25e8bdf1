package com.mivavik.wifi.battery.status;

import com.mivavik.wifi.battery.receiver.StatusListener;

/**
 * A listener for one kind of battery event, named by one of BatteryReceiver's event codes.
 */
public class BatteryEvent {
    private final int eventCode;
    private final StatusListener listener;

    public BatteryEvent(int eventCode, StatusListener listener) {
        this.eventCode = eventCode;
        this.listener = listener;
    }

    public int getEventCode() {
        return eventCode;
    }

    public StatusListener getListener() {
        return listener;
    }
}
