package com.mivavik.wifi;

import android.os.Binder;

import com.mivavik.wifi.hotspot.HotspotClientScanResult;

import java.util.List;

/**
 * What WifiMonitorService offers to a client that binds to it (in-process binder).
 */
public abstract class WifiMonitorStub extends Binder {

    /** The devices connected to this phone's hotspot; onlyReachables drops silent ones. */
    public abstract List<HotspotClientScanResult> getClientList(boolean onlyReachables);
}
