/*
 * Keeps a foreground service running that watches the device's hotspot: a receiver passes hotspot
 * state broadcasts to onWifiStateChanged, which on state 13 posts the client-scan task and resets
 * the mobile traffic baselines, and on state 11 cancels scanning and posts a MonitorRunTask. A
 * client scan reads the ARP table, probes each entry for reachability and hands the list to
 * updateClientList, which tracks current and peak counts and broadcasts changes. finishSession
 * turns the baselines, peak count, hotspot SSID and last location into one stored
 * HotspotConnection row. The same receiver also records successful Wi-Fi connections for auto
 * sleep.
 */
package com.mivavik.wifi.wificonsole;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.WifiMonitorStub;
import com.mivavik.wifi.dao.HotspotConnection;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.hotspot.HotspotClientScanResult;
import com.mivavik.wifi.hotspot.HotspotController;
import com.mivavik.wifi.toolbox.location.LocationProvider;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.floatwindow.FloatWindowService;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.AutoSleepScheduler;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.utils.DeviceInfo;
import com.mivavik.wifi.utils.ErrorUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.utils.Utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 后台检测服务
 */
public class WifiMonitorService extends Service {

    private static final String TAG = "WifiMonitorService";
    
    /**
     * Message id the handler gets startDelayMillis after onCreate and taskRemovedDelayMillis after
     * onTaskRemoved, which removes any pending copy first so only one is queued.
     */
    private final int initialDelayMsgId = 1;
    
    /**
     * Delays in milliseconds: 4 s before the first handler message, 5 s between scans in
     * scheduleScan and 1 s after the task is removed.
     */
    private final int startDelayMillis = 4 * 1000;
    private final int retryDelayMillis = 1 * 1000;
    private final int scanDelayMillis = 5 * 1000;
    private final int taskRemovedDelayMillis = 1 * 1000;
    
    private WifiManager  wifiManager;
    
    private WifiChangeReceiver networkChangeReceiver;
    /**
     * currentClientNumber is the size of the last scanned list and gates the change broadcast;
     * maxClientNumber is the peak since resetTrafficStats and becomes the session's connected
     * count.
     */
    private int currentClientNumber = 0;
    private int maxClientNumber = 0;
    
    /** 连接当前AP的设备列表 */
    List<HotspotClientScanResult> clientList;
    /**
     * Session start time and mobile byte counters taken at hotspot start; saving subtracts these
     * baselines, and an openAt of 0 means no session has begun.
     */
    private long openAt;
    private long rxBaseline;
    private long txBaseline;
    
    /**
     * Built on the looper of the thread that constructs the service, with messages handed to
     * MonitorMessageHandler.
     */
    Handler handler;
    private Runnable scanRunnable;
    
    /**
     * The same stub is returned from every onBind call.
     */
    private WifiMonitorStub binder = new ScanResultProvider(this);

    public WifiMonitorService() {
        handler = new Handler(new MonitorMessageHandler(this));
        scanRunnable = new MonitorCheckTask(this);
    }

    /**
     * Package-level bridge to the private scan for other classes; it blocks while each address is
     * probed.
     */
    static ArrayList fetchClientList(WifiMonitorService service, boolean onlyReachables) {
        return service.getClientList(onlyReachables);
    }

    /**
     * 获取连接当前AP的设备列表
     */
    private ArrayList<HotspotClientScanResult> getClientList(boolean onlyReachables) {

        return getClientList(onlyReachables, 1000);
    }

    /**
     * Splits each ARP line on runs of spaces and needs at least six fields, using field 0 as IP, 3
     * as MAC and 5 as interface. Each accepted entry is probed with isReachable for up to timeout
     * ms, so with the default 1000 a table of five entries can block about five seconds. On an
     * exception the entries gathered so far are returned.
     */
    private ArrayList<HotspotClientScanResult> getClientList(boolean onlyReachables, int timeout) {

        TrigLog.logStep();
        BufferedReader br = null;
        ArrayList<HotspotClientScanResult> result = null;

        try {

            result = new ArrayList<HotspotClientScanResult>();
            br = new BufferedReader(new FileReader(HotspotController.arpTablePath()));
            String line;

            while ((line = br.readLine()) != null) {
                TrigLog.logDebug(TAG, "getClientList = " + line);

                String[] splitted = line.split(" +");
                if (splitted == null || splitted.length < 6) {
                    continue;
                }

                String mac = splitted[3].trim();
                String ip = splitted[0].trim();
                String device = splitted[5].trim();

                TrigLog.logDebug(TAG, "mac = " + mac + ",ip=" + ip);

                // The pattern only checks six colon-separated pairs of any characters, so
                // aa:bb:cc:dd:ee:ff passes and any shorter or longer field is skipped.
                if (mac.matches("..:..:..:..:..:..")) {

                    boolean isReachalbe = InetAddress.getByName(ip).isReachable(timeout);
                    TrigLog.logDebug(TAG, "isReachalbe = " + isReachalbe);
                    if (onlyReachables && !isReachalbe) {
                        continue;
                    }

                    result.add(new HotspotClientScanResult(ip, mac, device, isReachalbe));
                }
            }

            // Only a read that finishes reaches this call; an exception skips it, leaving the
            // previous list and counts in place.
            updateClientList(result);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                TrigLog.logError(getClass().toString(), e.getMessage());
            }
        }

        return result;
    }

    /**
     * Stores now as the new start time and, if an earlier time was stored, reports the whole hours
     * between them, e.g. a start 90 minutes ago gives 5,400,000 / 3,600,000 = 1. The first run,
     * with the default 0, reports nothing.
     */
    private void recordStartTime() {
        long now = System.currentTimeMillis();
        long delay = (long) PreferenceUtils.getPreference(WifiMonitorService.this, "wifi_monitor_service_start_time", 0L);
        PreferenceUtils.putPreference(WifiMonitorService.this, "wifi_monitor_service_start_time", now);

        if (0 != delay) {
            int interval_hour = (int) ((now - delay) / (60 * 60 * 1000));
            TrigLog.logDebug(TAG, "start time interval = " + interval_hour);
            UbcEvents.reportEvent011401(interval_hour);
        }
    }
    
    /**
     * On code 13 the scan task is removed and reposted at once on the ThreadUtils handler, so only
     * one copy is queued, and a new session begins; on 11 scanning stops and the list is cleared
     * before the MonitorRunTask is posted. Every other code, including the receiver's default
     * 1000, is ignored.
     */
    private void onWifiStateChanged(int state) {
        if(state == 13) {
            ThreadUtils.getHandler().removeCallbacks(scanRunnable);
            ThreadUtils.getHandler().post(scanRunnable);
            resetTrafficStats();
        } else if(state == 11) {
            // stop scanner
            cancelScan();
            
            // save data
            ThreadUtils.getHandler().post(new MonitorRunTask(WifiMonitorService.this));
        }
    }

    public static void start(Context context) {
        context.startService(new Intent(context, WifiMonitorService.class));
    }

    static void dispatchWifiStateChanged(WifiMonitorService service, int state) {
        service.onWifiStateChanged(state);
    }
    
    /**
     * 用于更新客户端列表
     */
    private void updateClientList(ArrayList<HotspotClientScanResult> clients) {
        // A null list counts as zero clients. The broadcast fires only when the count differs from
        // the previous scan: 2 then 2 sends nothing, 2 then 3 sends 3.
        int count = clients != null ? clients.size() : 0;
        
        if(maxClientNumber < count) {
            maxClientNumber = count;
        }
        clientList = clients;

        if(count != currentClientNumber) {
            currentClientNumber = count;

            Intent intent = new Intent("com.mivavik.wifi.notification.AP_DEVICE_CHANGED");
            intent.putExtra("extra_ap_number", currentClientNumber);
            sendBroadcast(intent);
        } 
        
        TrigLog.logDebug(TAG, "dispatchWifiStatusChangedEvent,maxNumber= " 
                + maxClientNumber + ",currrentNumber = " + currentClientNumber);
    }

    /**
     * Restarts FloatWindowService when the preference, true by default, asks for the float window
     * and no service with that class name is running.
     */
    final void checkFloatWindow() {
        boolean needFloateWindow = PreferenceUtils.getPreference(WMApplication.getInstance(),
                "add_desktop_float_window", true);
        if (needFloateWindow) {
            if (!AppUtil.isServiceRunning("com.mivavik.wifi.ui.floatwindow.FloatWindowService")) {
                TrigLog.logDebug(TAG, "find FloatWindowService dead, restart");
                Utility.startServiceByClass(WMApplication.getInstance(), FloatWindowService.class);
            }
        }
    }
    
    /**
     * With auto sleep on (off by default), both the start and stop schedules are rebuilt from
     * preferences each time the service is created.
     */
    private void applyAutoSleep() {
        TrigLog.logStep();
        boolean autoSleep = PreferenceUtils.getPreference(WMApplication.getInstance(), "wifi_auto_sleep", false);
        if (autoSleep) {
            AutoSleepScheduler.scheduleStartFromPrefs();
            AutoSleepScheduler.scheduleStopFromPrefs();
        }
    }
    
    /**
     * Listens for hotspot state and Wi-Fi network state changes; the receiver is kept in a field
     * so onDestroy unregisters that same instance.
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilters = new IntentFilter();
        intentFilters.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        // for AutoSleep
        intentFilters.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkChangeReceiver = new WifiChangeReceiver(this);
        registerReceiver(networkChangeReceiver, intentFilters);
    }

    private void unregisterWifiReceiver() {
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Starts a new session: this moment's time and mobile byte counters become the baselines, and
     * the peak client count returns to zero.
     */
    private void resetTrafficStats() {
        TrigLog.logStep();
        openAt = System.currentTimeMillis();
        rxBaseline = TrafficStats.getMobileRxBytes();
        txBaseline = TrafficStats.getMobileTxBytes();
        maxClientNumber = 0;
        TrigLog.logExit();
    }
    
    final void finishSession() {
        TrigLog.logStep();
        saveHotspotConnection(); 
        TrigLog.logExit();
    }
    
    /**
     * Returns early while openAt is 0. SSID and security level come from the first WifiInfo row
     * flagged as hotspot, else empty and -1. Traffic is counter minus baseline, e.g. 5,000,000 rx
     * now against 3,000,000 at start stores 2,000,000. Latitude and longitude stay unset when no
     * last location is known.
     */
    private void saveHotspotConnection() {
        TrigLog.logStep();
        
        if(openAt == 0) {
            TrigLog.logDebug(TAG, "openAt is wrong");
            return;
        }
        
        WifiInfoDao wifiDao = DbManager.getInstance().getWifiInfoDao();
        int security = -1; // unknown
        String ssid = "";
        List<WifiInfo> wifies = wifiDao.queryBuilder().where(WifiInfoDao.Properties.Is_hotspot.eq(true)).list();
        if(wifies != null && wifies.size() > 0) {
            WifiInfo w = wifies.get(0);
            security = w.getSec_level();
            ssid = w.getSsid();
        }
        
        HotspotConnection conn = new HotspotConnection();
        conn.setBssid(DeviceInfo.getInstance().getWifiMacAddress());
        conn.setSsid(ssid);
        conn.setSec_level(security);
        conn.setCloseAt(System.currentTimeMillis());
        conn.setOpenAt(openAt);
        Location location = LocationProvider.getInstance().getLastLocation();
        if(location != null) {
            conn.setLatitude(location.getLatitude());
            conn.setLongitude(location.getLongitude());
        }
        conn.setConnectedNumber(maxClientNumber);
        conn.setTrafficRx(TrafficStats.getMobileRxBytes() - rxBaseline);
        conn.setTrafficTx(TrafficStats.getMobileTxBytes() - txBaseline);
        DbManager.getInstance().getHotspotConnectionDao().insert(conn);
        TrigLog.logExit();
    }
    
    /**
     * Replaces any pending scan with one due 5 seconds from now, so repeated calls never stack
     * scans.
     */
    final void scheduleScan() {
        ThreadUtils.getHandler().removeCallbacks(scanRunnable); // if already have one
        ThreadUtils.getHandler().postDelayed(scanRunnable, scanDelayMillis);
    }
    
    /**
     * Clears in place the list object that getClientList returned; the current and peak counts are
     * left unchanged.
     */
    private void cancelScan() {
        ThreadUtils.getHandler().removeCallbacks(scanRunnable);
        if(clientList != null) {
            clientList.clear();
        }
    }
    
    /**
     * isWifiApEnabled is not in the public WifiManager API, so it is called through reflection;
     * any failure goes to ErrorUtils and the result stays false.
     */
    final boolean isHotspotEnabled() {
        boolean enabled = false;
        try {
            Method isWifiApEnabledMethod = WifiManager.class.getMethod("isWifiApEnabled");
            enabled = (Boolean) isWifiApEnabledMethod.invoke(wifiManager);
        } catch (SecurityException e) {
            ErrorUtils.handleException(e);
        } catch (NoSuchMethodException e) {
            ErrorUtils.handleException(e);
        } catch (IllegalAccessException e) {
            ErrorUtils.handleException(e);
        } catch (Exception e) {
            ErrorUtils.handleException(e);
        }
        
        return enabled;
    }

    @Override
    public IBinder onBind(Intent intent) {
        TrigLog.logStep();
        return binder;
    }

    /**
     * wifiManager is set before the first handler message, four seconds later, and before the
     * receiver is registered and can deliver events.
     */
    @Override
    public void onCreate() {
        TrigLog.logStep();
        super.onCreate();
        
        applyAutoSleep();

        Notification notification = new Notification();
        notification.priority = Notification.PRIORITY_MIN;
        // Uses the same id, Integer.MAX_VALUE, as WatcherService, which is launched right after.
        startForeground(Integer.MAX_VALUE, notification);

        WatcherService.launch(WMApplication.getInstance());
        wifiManager = ((WifiManager) getSystemService(Service.WIFI_SERVICE));
        handler.sendEmptyMessageDelayed(initialDelayMsgId, startDelayMillis);
        registerWifiReceiver();
        recordStartTime();

        TrigLog.logExit();
    }
    
    @Override
    public void onDestroy() {
        // Leaves the foreground and removes its notification, then unregisters the receiver
        // registered in onCreate.
        TrigLog.logStep();
        stopForeground(true);
        unregisterWifiReceiver();
        super.onDestroy();
        TrigLog.logExit();
    }

    /**
     * START_STICKY asks the system to recreate the service if its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TrigLog.logDebug(TAG, "onStartCommand, intent = " + intent);
        return START_STICKY;
    }
    
    /**
     * When the app's task is removed, any pending start message is replaced by one due in one
     * second.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        TrigLog.logStep();
        
        handler.removeMessages(initialDelayMsgId);
        handler.sendEmptyMessageDelayed(initialDelayMsgId, taskRemovedDelayMillis);
        super.onTaskRemoved(rootIntent);
    }
    
    /**
     * Returning true makes the system call onRebind, not onBind, when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind() called");

        return true;
    }

    /**
     * Static receiver that holds its service explicitly and forwards hotspot state codes to it.
     */
    public static class WifiChangeReceiver extends BroadcastReceiver {

        final WifiMonitorService service;

        public WifiChangeReceiver(WifiMonitorService service) {
            super();
            this.service = service;
        }

        @Override
        public void onReceive(Context mContext, Intent mIntent) {

            if (mContext == null || mIntent == null) {
                return;
            }

            String action = mIntent.getAction();
            TrigLog.logDebug("WifiMonitorService", "EventReceiver getAction = " + mIntent.toString());

            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                // A missing extra yields 1000, which onWifiStateChanged ignores.
                int state = mIntent.getIntExtra("wifi_state", 1000);
                WifiMonitorService.dispatchWifiStateChanged(service, state);
            }
            // Acts only while AutoSleepController reports Wi-Fi state 3; on a connected Wi-Fi
            // network with a non-empty SSID it stores when the connection succeeded and to which
            // SSID.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) 
                    && AutoSleepController.getWifiState() == 3) {
                NetworkInfo mNetworkInfo = mIntent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (mNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                        TrigLog.logDebug("WifiMonitorService", "wifi_connected");
                        String sSSID = AutoSleepController.getConnectedSsid();
                        if (!TextUtils.isEmpty(sSSID)) {
                            PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_start_time",
                                    System.currentTimeMillis());
                            PreferenceUtils.putPreference(WMApplication.getInstance(), "wifi_connect_success_ssid", sSSID);
                        }
                    }
                }
            }
        }
    }
}
