package com.mivavik.wifi.hotspot;

/**
 * One device connected to the hotspot, as the ARP table lists it.
 */
public class HotspotClientScanResult {
    public final String ipAddr;
    public final String hwAddr;
    public final String device;
    public final boolean isReachable;

    public HotspotClientScanResult(String ipAddr, String hwAddr, String device, boolean isReachable) {
        this.ipAddr = ipAddr;
        this.hwAddr = hwAddr;
        this.device = device;
        this.isReachable = isReachable;
    }

    @Override
    public String toString() {
        return ipAddr + " " + hwAddr + " " + device + (isReachable ? "" : " (unreachable)");
    }
}
