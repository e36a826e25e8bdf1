/*
 * Callbacks from ScreenStateDispatcher for screen off, screen on and the user unlocking the
 * device.
 */
package com.mivavik.wifi.battery.receiver;

public interface ScreenStatusListener extends StatusListener {
    void onScreenOff();

    void onScreenOn();

    void onUserPresent();
}
