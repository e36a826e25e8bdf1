package com.mivavik.wifi.wificonsole.fetcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the radio for a scan and hands the results, one APInfo per SSID (its strongest BSSID),
 * strongest first, to the listeners. When the radio refuses the scan or stays silent for
 * RESULT_TIMEOUT_MS, the results it already holds are handed out instead.
 */
public class ApScanner {

    private static final String TAG = "ApScanner";
    static final long RESULT_TIMEOUT_MS = 4000;

    private static ApScanner instance;

    private final List<ScanListener> listeners = new CopyOnWriteArrayList<ScanListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered;
    private boolean pending;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                deliver();
            }
        }
    };

    public static synchronized ApScanner getInstance() {
        if (instance == null) {
            instance = new ApScanner();
        }
        return instance;
    }

    private ApScanner() {
    }

    public void addListener(ScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts a scan; may be called from any thread. isSystemScan is true for the app's own
     * refreshes and false for a scan the user asked for; both deliver the same way.
     */
    public void scan(final boolean isSystemScan) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startScan(isSystemScan);
            }
        });
    }

    private void startScan(boolean isSystemScan) {
        Context context = WMApplication.getInstance();
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            registered = true;
        }
        pending = true;
        boolean started = wifiManager().startScan();
        TrigLog.logDebug(TAG, "scan system=" + isSystemScan + ", started=" + started);
        handler.removeCallbacks(timeout);
        if (started) {
            handler.postDelayed(timeout, RESULT_TIMEOUT_MS);
        } else {
            handler.post(timeout);
        }
    }

    private void deliver() {
        handler.removeCallbacks(timeout);
        if (!pending) {
            return;
        }
        pending = false;
        List<APInfo> infos = toApInfos(wifiManager().getScanResults());
        for (ScanListener listener : listeners) {
            listener.onScanResult(infos);
        }
    }

    private static WifiManager wifiManager() {
        return (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * One entry per non-empty SSID and security, keeping the strongest BSSID, sorted by signal
     * (strongest first) and then by SSID.
     */
    static List<APInfo> toApInfos(List<ScanResult> results) {
        Map<String, APInfo> bySsid = new LinkedHashMap<String, APInfo>();
        if (results != null) {
            for (ScanResult result : results) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                APInfo info = APInfo.fromScanResult(result);
                String key = info.ssid + "|" + info.sec_level;
                APInfo old = bySsid.get(key);
                if (old == null || old.rssi < info.rssi) {
                    bySsid.put(key, info);
                }
            }
        }
        List<APInfo> list = new ArrayList<APInfo>(bySsid.values());
        Collections.sort(list, new Comparator<APInfo>() {
            @Override
            public int compare(APInfo a, APInfo b) {
                if (a.rssi != b.rssi) {
                    return b.rssi - a.rssi;
                }
                return a.ssid.compareToIgnoreCase(b.ssid);
            }
        });
        return list;
    }
}
