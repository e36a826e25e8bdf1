package com.mivavik.wifi.wificonsole;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live traffic rate: while anyone listens (the float window, the Wi-Fi detail screen, the home
 * header), samples the device's total byte counters every SAMPLE_INTERVAL_MS and reports the
 * download and upload rates in bytes per second.
 */
public class FloatWindowRegistry {

    static final long SAMPLE_INTERVAL_MS = 1000;

    private static FloatWindowRegistry instance;

    private final List<SpeedChangeListener> listeners = new CopyOnWriteArrayList<SpeedChangeListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastRx = -1;
    private long lastTx = -1;
    private long lastTime;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            sample();
            if (listeners.isEmpty()) {
                running = false;
            } else {
                handler.postDelayed(this, SAMPLE_INTERVAL_MS);
            }
        }
    };

    public static synchronized FloatWindowRegistry getInstance() {
        if (instance == null) {
            instance = new FloatWindowRegistry();
        }
        return instance;
    }

    private FloatWindowRegistry() {
    }

    public void addListener(SpeedChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SpeedChangeListener listener) {
        listeners.remove(listener);
    }

    /** The float window's view listens while it is on the screen. */
    public void register(SpeedChangeListener view) {
        addListener(view);
    }

    public void unregister(SpeedChangeListener view) {
        removeListener(view);
    }

    public void onFloatWindowAdded() {
        start();
    }

    /** Starts sampling if it is not running; it stops by itself when the last listener goes. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastRx = -1;
        lastTx = -1;
        handler.post(sampler);
    }

    private void sample() {
        long rx = Math.max(0, TrafficStats.getTotalRxBytes());
        long tx = Math.max(0, TrafficStats.getTotalTxBytes());
        long now = SystemClock.elapsedRealtime();
        if (lastRx >= 0 && now > lastTime) {
            long elapsed = now - lastTime;
            long download = Math.max(0, rx - lastRx) * 1000 / elapsed;
            long upload = Math.max(0, tx - lastTx) * 1000 / elapsed;
            for (SpeedChangeListener listener : listeners) {
                listener.onSpeedChanged(download, upload);
            }
        }
        lastRx = rx;
        lastTx = tx;
        lastTime = now;
    }
}
