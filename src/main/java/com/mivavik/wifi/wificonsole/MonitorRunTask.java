package com.mivavik.wifi.wificonsole;

/**
 * The hotspot went off: store the session that just ended.
 */
class MonitorRunTask implements Runnable {
    final WifiMonitorService service;

    MonitorRunTask(WifiMonitorService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.finishSession();
    }
}
