package com.mivavik.wifi.hotspot;

import android.location.Location;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.HotspotConnection;
import com.mivavik.wifi.network.httpengine.ErrorType;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.protocol.data.HotspotConnectionData;
import com.mivavik.wifi.network.protocol.data.HotspotConnectionReportResult;
import com.mivavik.wifi.network.protocol.data.HotspotReportData;
import com.mivavik.wifi.network.protocol.data.HotspotReportResult;
import com.mivavik.wifi.network.protocol.task.HotspotConnectionReportRequest;
import com.mivavik.wifi.network.protocol.task.HotspotReportRequest;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.location.LocationProvider;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.utils.PreferenceUtils;

import java.util.List;

/**
 * Sends the hotspot's settings when they changed since the last accepted report, and the recorded
 * hotspot sessions, which are deleted once the server took them. Runs on the main thread.
 */
class HotspotReportTask implements Runnable {
    private static final String TAG = "HotspotReportTask";
    static final String PREF_REPORTED_INFO = "hotspot_reported_info";

    private final HotspotController controller;

    HotspotReportTask(HotspotController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        HotspotConfig config = controller.getHotspotConfig();
        String info = config.ssid + "|" + config.secLevel + "|" + config.bssid + "|" + config.avatarId + "|" + config.name;
        if (!info.equals(PreferenceUtils.getPreference(WMApplication.getInstance(), PREF_REPORTED_INFO, ""))) {
            HotspotReportData data = new HotspotReportData();
            data.ssid = config.ssid;
            data.name = config.name;
            data.bssid = config.bssid;
            data.secLevel = config.secLevel;
            data.avatarId = config.avatarId;
            Location location = LocationProvider.getInstance().getLastLocation();
            if (location != null) {
                data.latitude = location.getLatitude();
                data.longitude = location.getLongitude();
            }
            new HotspotReportRequest(new InfoCallback(info), data).execute();
        }
        List<HotspotConnection> sessions = DbManager.getInstance().getHotspotConnectionDao().loadAll();
        if (!sessions.isEmpty()) {
            HotspotConnectionData data = new HotspotConnectionData();
            data.sessions.addAll(sessions);
            new HotspotConnectionReportRequest(new SessionsCallback(sessions), data).execute();
        }
    }

    /** Remembers the reported settings once the server accepted them. */
    private static class InfoCallback implements HttpCallback<HotspotReportResult> {
        private final String info;

        InfoCallback(String info) {
            this.info = info;
        }

        @Override
        public void onSuccess(HotspotReportResult result) {
            TrigLog.logDebug(TAG, "hotspot report: " + result);
            if (result != null && result.isOk()) {
                PreferenceUtils.putPreference(WMApplication.getInstance(), PREF_REPORTED_INFO, info);
            }
        }

        @Override
        public void onError(ErrorType type) {
            TrigLog.logWarn(TAG, "hotspot report failed: " + type);
        }
    }

    /** Deletes the sessions the server accepted; the others stay for the next report. */
    private static class SessionsCallback implements HttpCallback<HotspotConnectionReportResult> {
        private final List<HotspotConnection> sessions;

        SessionsCallback(List<HotspotConnection> sessions) {
            this.sessions = sessions;
        }

        @Override
        public void onSuccess(HotspotConnectionReportResult result) {
            TrigLog.logDebug(TAG, "session report: " + result);
            if (result != null && result.isOk()) {
                DbManager.getInstance().getHotspotConnectionDao().deleteInTx(sessions);
            }
        }

        @Override
        public void onError(ErrorType type) {
            TrigLog.logWarn(TAG, "session report failed: " + type);
        }
    }
}
