package com.mivavik.wifi.wificonsole.fetcher;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 * Background scan schedule: while started, asks ApScanner for a scan every SCAN_INTERVAL_MS
 * when Wi-Fi is on. startScan scans at once and restarts the interval.
 */
public class ApScanManager {

    private static final String TAG = "ApScanManager";
    static final long SCAN_INTERVAL_MS = 60 * 1000;

    private static ApScanManager instance;

    private Context context;
    private Handler handler;
    private boolean started;

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            scanNow();
            handler.postDelayed(this, SCAN_INTERVAL_MS);
        }
    };

    public static synchronized ApScanManager getInstance() {
        if (instance == null) {
            instance = new ApScanManager();
        }
        return instance;
    }

    private ApScanManager() {
    }

    /**
     * listener, when not null, is added to the scanner's listeners.
     */
    public void init(Context context, ScanListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (listener != null) {
            ApScanner.getInstance().addListener(listener);
        }
    }

    public void start() {
        if (handler == null || started) {
            return;
        }
        started = true;
        handler.postDelayed(scanTask, SCAN_INTERVAL_MS);
    }

    public void startScan() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(scanTask);
        scanNow();
        if (started) {
            handler.postDelayed(scanTask, SCAN_INTERVAL_MS);
        }
    }

    private void scanNow() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.isWifiEnabled()) {
            TrigLog.logDebug(TAG, "background scan");
            ApScanner.getInstance().scan(true);
        }
    }
}
