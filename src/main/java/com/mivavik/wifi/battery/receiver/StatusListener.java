/*
 * An empty marker type for every listener that the dispatchers store and then cast.
 */
package com.mivavik.wifi.battery.receiver;

public interface StatusListener {
}
