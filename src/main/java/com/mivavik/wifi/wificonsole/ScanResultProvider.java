package com.mivavik.wifi.wificonsole;

import com.mivavik.wifi.WifiMonitorStub;
import com.mivavik.wifi.hotspot.HotspotClientScanResult;

import java.util.List;

/**
 * The binder WifiMonitorService returns from onBind: hands out the hotspot's client list.
 * Blocking (reachability probes): call it off the main thread.
 */
class ScanResultProvider extends WifiMonitorStub {
    final WifiMonitorService service;

    ScanResultProvider(WifiMonitorService service) {
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<HotspotClientScanResult> getClientList(boolean onlyReachables) {
        return WifiMonitorService.fetchClientList(service, onlyReachables);
    }
}
