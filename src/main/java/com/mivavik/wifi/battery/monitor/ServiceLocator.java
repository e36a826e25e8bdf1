package com.mivavik.wifi.battery.monitor;

/**
 * Finds the battery services by name.
 */
public class ServiceLocator {

    public static Object getService(String name) {
        if ("battery_monitor_mgr".equals(name)) {
            return BatteryMonitor.getInstance();
        }
        return null;
    }
}
