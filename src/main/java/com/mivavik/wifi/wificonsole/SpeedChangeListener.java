package com.mivavik.wifi.wificonsole;

/**
 * Live traffic rate from FloatWindowRegistry, in bytes per second.
 */
public interface SpeedChangeListener {
    void onSpeedChanged(long download, long upload);
}
