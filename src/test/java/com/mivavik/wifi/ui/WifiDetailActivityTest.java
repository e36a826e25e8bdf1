package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.FloatWindowRegistry;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The detail screen shows an AP and acts on it (blacklist; disconnect of the connected AP). */
@RunWith(RobolectricTestRunner.class)
public class WifiDetailActivityTest {
    private static AccessPoint savedAp(String ssid) {
        WifiManager wifi = (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        APInfo info = new APInfo();
        info.ssid = ssid;
        info.bssid = "aa:bb:cc:dd:ee:0" + ssid.length();
        info.sec_level = APInfo.SEC_PSK;
        info.rssi = -60;
        AccessPoint ap = new AccessPoint(info);
        ap.setNetworkId(wifi.addNetwork(config));
        return ap;
    }

    private static String text(WifiDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitFor(WifiDetailActivity a, int id, String expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(text(a, id)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, text(a, id));
    }

    @Test
    public void showsSavedApAndBlacklistsIt() throws Exception {
        AccessPoint ap = savedAp("Bistro");
        WifiInfo stored = new WifiInfo();
        stored.setSsid("Bistro");
        stored.setConnect_conunt(4);
        DbManager.getInstance().getWifiInfoDao().insert(stored);
        WifiController.getInstance().setConnectingAp(ap);

        WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class).setup().get();
        assertEquals("Bistro", text(detail, R.id.titlebar_title));
        assertEquals("AA:BB:CC:DD:EE:06", text(detail, R.id.wifi_detail_mac_address));
        assertEquals(detail.getResources().getStringArray(R.array.enc_type_text)[2], text(detail, R.id.wifi_detail_encryption_type));
        assertEquals(String.valueOf(ap.signalPercent), text(detail, R.id.wifi_detail_singal_number));
        assertEquals(detail.getResources().getStringArray(R.array.wifi_detail_signal_level_text)[ap.signalSimpleLevel],
                text(detail, R.id.wifi_detail_singal_desc));
        assertEquals(detail.getResources().getColor(new int[] {R.color.wifi_singal_level_1_color, R.color.wifi_singal_level_2_color,
                        R.color.wifi_singal_level_3_color, R.color.wifi_singal_level_4_color}[ap.signalSimpleLevel]),
                ((TextView) detail.findViewById(R.id.wifi_detail_singal_number)).getCurrentTextColor());
        assertEquals(detail.getString(R.string.common_connect), text(detail, R.id.wifi_detail_btn_left));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wifi_detail_forget_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wifidetail_ip_address_container).getVisibility());
        waitFor(detail, R.id.wifi_detail_connect_count, "4");

        detail.findViewById(R.id.wifi_detail_btn_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.dlg_black_list_add_title), ((TextView) confirm.findViewById(R.id.dlg_title)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.dlg_title).getVisibility());
        confirm.findViewById(R.id.dlg_right_btn).performClick();
        assertTrue(WifiController.getInstance().getConnectedAps().contains(ap));
        assertFalse(ap.hasNetworkId());
        assertTrue(detail.isFinishing());
        WifiController.getInstance().disconnectAp(ap);
        DbManager.getInstance().getWifiInfoDao().delete(stored);
    }

    @Test
    public void connectedApShowsLinkAndDisconnects() throws Exception {
        AccessPoint ap = savedAp("Home");
        ap.setConnectStatus(true);
        WifiController.getInstance().setConnectingAp(ap);
        // The traffic monitor is an app-wide singleton; a sampler left by an earlier test died
        // with that test's main looper, so it is marked stopped here.
        Field running = FloatWindowRegistry.class.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(FloatWindowRegistry.getInstance(), false);
        WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class).setup().get();
        assertEquals(detail.getString(R.string.wifi_detail_ignore), text(detail, R.id.wifi_detail_btn_left));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wifidetail_ip_address_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wifi_detail_netraffic_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.wifi_detail_forget_container).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(text(detail, R.id.wifi_detail_netraffic_download).isEmpty());

        detail.findViewById(R.id.wifi_detail_btn_left).performClick();
        assertFalse(ap.hasNetworkId());
        assertTrue(detail.isFinishing());
    }
}
