package com.mivavik.wifi.wificonsole;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.mivavik.wifi.toolbox.notify.WifiStateNotifier;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.fetcher.ApScanManager;
import com.mivavik.wifi.wificonsole.fetcher.ApScanner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The radio as Robolectric's shadows hold it, and a fresh set of the app's singletons per test. */
final class WifiTestSupport {

    private WifiTestSupport() {
    }

    static class Recorder implements WifiConnectListener {
        int finished;
        int posters = -1;
        int digCount = -1;

        @Override
        public void onFinished() {
            finished++;
        }

        @Override
        public void onError(int count) {
            posters = count;
        }

        @Override
        public void onProgress(int count, boolean visible) {
            digCount = count;
        }
    }

    /** Fresh singletons; Wi-Fi on with an open, a saved and a secured unsaved AP in range. */
    static void seedRadio() throws Exception {
        resetSingletons();
        wifiManager().setWifiEnabled(true);
        shadowOf(wifiManager()).setScanResults(Arrays.asList(
                scan("Cafe", "00:11:22:33:44:01", "[ESS]", -70),
                scan("Home", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -50),
                scan("Neighbour", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -60)));
        save("Home", "secret123");
    }

    /** The controller once its first scan has filled the lists, with the recorder listening. */
    static WifiController scanned(Recorder recorder) throws Exception {
        final WifiController controller = WifiController.getInstance();
        controller.addListener(recorder);
        await(() -> controller.getSavedAps().size() + controller.getNearAps().size() == 3);
        return controller;
    }

    /** Drops the singletons a previous test built against its own application. */
    static void resetSingletons() throws Exception {
        clear(WifiController.class, "instance");
        clear(ApScanner.class, "instance");
        clear(ApScanManager.class, "instance");
        clear(FloatWindowRegistry.class, "instance");
        clear(WifiSignalManager.class, "instance");
        clear(WifiSpeedTestManager.class, "instance");
        clear(WifiSecurityCheckManager.class, "mInstance");
        clear(ConnectionManager.class, "instance");
        clear(WifiPingManager.class, "mInstance");
        clear(WifiStateNotifier.class, "instance");
        clear(DbManager.class, "instance");
        clear(AutoSleepController.class, "cachedConfigs");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    static ScanResult scan(String ssid, String bssid, String caps, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = caps;
        result.level = level;
        return result;
    }

    static int save(String ssid, String psk) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (psk != null) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = "\"" + psk + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return wifiManager().addNetwork(config);
    }

    /** The radio is connected to ssid (as the platform writes it, quoted) through network netId. */
    static WifiInfo connect(String ssid, String bssid, int netId, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setNetworkId(netId);
        shadow.setRssi(rssi);
        shadowOf(wifiManager()).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connectedWifi());
        return info;
    }

    static NetworkInfo connectedWifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** Runs the main looper until the condition holds (background threads keep running). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
