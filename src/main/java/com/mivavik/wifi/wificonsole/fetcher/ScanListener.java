package com.mivavik.wifi.wificonsole.fetcher;

import java.util.List;

/**
 * Receives the access points of each completed scan, strongest first.
 */
public interface ScanListener {
    void onScanResult(List<APInfo> infos);
}
