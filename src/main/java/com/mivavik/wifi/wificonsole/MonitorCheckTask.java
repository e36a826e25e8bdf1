package com.mivavik.wifi.wificonsole;

/**
 * While the hotspot is on: reads its clients (which updates the count and broadcasts changes)
 * and schedules the next read 5 s later. Runs on the "Wifi-Thread" looper.
 */
class MonitorCheckTask implements Runnable {
    final WifiMonitorService service;

    MonitorCheckTask(WifiMonitorService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.isHotspotEnabled()) {
            WifiMonitorService.fetchClientList(service, false);
            service.scheduleScan();
        }
    }
}
