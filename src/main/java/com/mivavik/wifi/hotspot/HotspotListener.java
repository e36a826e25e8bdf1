package com.mivavik.wifi.hotspot;

import java.util.List;

/**
 * Receives the hotspot's client scans and state changes, always on the main thread.
 */
public interface HotspotListener {
    void onClientsScanned(List<HotspotClientScanResult> clients);

    void onApStatusChanged();
}
