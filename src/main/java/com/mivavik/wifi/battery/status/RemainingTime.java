package com.mivavik.wifi.battery.status;

/**
 * A time left until the battery is full.
 */
public class RemainingTime {
    private final int hours;
    private final int minutes;

    public RemainingTime(int totalMinutes) {
        this.hours = totalMinutes / 60;
        this.minutes = totalMinutes % 60;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
