package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.mivavik.wifi.AppTestRunner;
import com.mivavik.wifi.dao.HotspotConnection;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The background monitor: started with its watcher, it records Wi-Fi connections and hotspot sessions. */
@RunWith(AppTestRunner.class)
public class WifiMonitorTest {

    @Test
    public void monitorStartsItsWatcherAndRecordsTheConnectedSsid() throws Exception {
        WifiTestSupport.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        WifiTestSupport.wifiManager().setWifiEnabled(true);

        WifiMonitorService.start(app);
        Intent started = nextStarted(app, WifiMonitorService.class);
        Robolectric.buildService(WifiMonitorService.class, started).create().startCommand(0, 1);
        nextStarted(app, WatcherService.class);

        WifiTestSupport.connect("Home", "00:11:22:33:44:02", 1, -50);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, WifiTestSupport.connectedWifi()));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Home", PreferenceUtils.getPreference(app, "wifi_connect_success_ssid", ""));
        assertTrue(PreferenceUtils.getPreference(app, "wifi_connect_success_start_time", 0L) > 0);
    }

    /** The next start of that service (other services the app starts are passed over). */
    private static Intent nextStarted(Application app, Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    @Test
    public void hotspotOnAndOffStoresOneSession() throws Exception {
        WifiTestSupport.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(WifiMonitorService.class).create();

        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));

        await(() -> DbManager.getInstance().getHotspotConnectionDao().count() == 1);
        List<HotspotConnection> rows = DbManager.getInstance().getHotspotConnectionDao().loadAll();
        HotspotConnection session = rows.get(0);
        assertTrue(session.getCloseAt() >= session.getOpenAt());
        // No stored AP is marked as this phone's hotspot: unknown security, empty name.
        assertEquals(Integer.valueOf(-1), session.getSec_level());
        assertEquals("", session.getSsid());
    }
}
