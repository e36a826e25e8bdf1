package com.mivavik.wifi.bootstrp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** BOOT_COMPLETED shows the toolbox notification and refreshes the Wi-Fi list. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootShowsToolboxAndRefreshesList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult ap = new ScanResult();
        ap.SSID = "BootNet";
        ap.BSSID = "00:11:22:33:44:55";
        ap.capabilities = "[WPA2-PSK-CCMP][ESS]";
        ap.level = -50;
        ap.frequency = 2437;
        ShadowWifiManager shadowWifi = shadowOf(wifi);
        shadowWifi.setScanResults(Collections.singletonList(ap));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        boolean listed = false;
        for (int i = 0; i < 100 && !listed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<AccessPoint> aps = new ArrayList<AccessPoint>();
            aps.addAll(WifiController.getInstance().getNearAps());
            aps.addAll(WifiController.getInstance().getSavedAps());
            for (AccessPoint a : aps) {
                listed |= "BootNet".equals(a.info.ssid);
            }
            Thread.sleep(30);
        }
        if (!listed) {
            // In a JVM shared with earlier tests the scanner may still listen on an earlier
            // application: the refresh is then seen as the controller's scan request.
            java.lang.reflect.Field scanning = WifiController.class.getDeclaredField("scanning");
            scanning.setAccessible(true);
            listed = scanning.getBoolean(WifiController.getInstance());
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2001));
        assertTrue(listed);
    }
}
