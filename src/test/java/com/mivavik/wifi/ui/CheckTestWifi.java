package com.mivavik.wifi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Test helper of the check screens: puts the device on one Wi-Fi network (switched on, saved,
 * connected, seen by the scan) and lets WifiController's own scan make it the current AP. The
 * app's singletons keep the managers of the application they were made with, so every manager
 * they read is set.
 */
public final class CheckTestWifi {
    private CheckTestWifi() {
    }

    /**
     * Drops the app's singletons that hold a Handler, receiver or manager of an earlier test's
     * application, so that this test's application builds them afresh (as a start does).
     */
    public static void freshStart() throws Exception {
        String[][] singletons = {
                {"com.mivavik.wifi.wificonsole.WifiController", "instance"},
                {"com.mivavik.wifi.wificonsole.fetcher.ApScanner", "instance"},
                {"com.mivavik.wifi.wificonsole.WifiPingManager", "mInstance"},
                {"com.mivavik.wifi.utils.ConnectionManager", "instance"},
                {"com.mivavik.wifi.toolbox.notify.WifiStateNotifier", "instance"},
                {"com.mivavik.wifi.wificonsole.WifiSignalManager", "instance"},
                {"com.mivavik.wifi.wificonsole.WifiSpeedTestManager", "instance"},
                {"com.mivavik.wifi.wificonsole.WifiSecurityCheckManager", "mInstance"}};
        for (String[] s : singletons) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** caps as in a scan result: "[ESS]" is open, "[WPA2-PSK-CCMP][ESS]" is protected. */
    public static AccessPoint connect(String ssid, String caps, int rssi) throws Exception {
        WifiController controller = WifiController.getInstance();
        controller.setCurrentAp(null);
        Set<WifiManager> wifis = new LinkedHashSet<>();
        wifis.add(controller.getWifiManager());
        wifis.add((WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE));
        for (WifiManager wm : wifis) {
            wm.setWifiEnabled(true);
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            if (!caps.contains("PSK")) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            int id = wm.addNetwork(config);
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setBSSID("02:00:00:00:00:01");
            shadowOf(info).setNetworkId(id);
            shadowOf(info).setRssi(rssi);
            shadowOf(wm).setConnectionInfo(info);
            shadowOf(wm).setScanResults(Collections.singletonList(
                    ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", caps, rssi, 2412)));
        }
        setWifiNetwork(true);
        AutoSleepController.reset();
        runFor(Duration.ofSeconds(10), () -> controller.getCurrentAp() != null);
        return controller.getCurrentAp();
    }

    /** Active network Wi-Fi (connected) or mobile, for every ConnectivityManager the app reads. */
    public static void setWifiNetwork(boolean wifi) throws Exception {
        Field f = ConnectionManager.class.getDeclaredField("context");
        f.setAccessible(true);
        Set<ConnectivityManager> cms = new LinkedHashSet<>();
        cms.add((ConnectivityManager) ((Context) f.get(ConnectionManager.getInstance()))
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        cms.add((ConnectivityManager) WMApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        for (ConnectivityManager cm : cms) {
            shadowOf(cm).setActiveNetworkInfo(info);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        }
    }

    /** Runs the main looper in steps of simulated time, while real time passes for other threads. */
    public static void runFor(Duration time, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
