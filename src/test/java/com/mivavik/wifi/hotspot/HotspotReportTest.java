package com.mivavik.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiMonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HotspotReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        HotspotTestSupport.resetSingletons();
        HotspotTestSupport.useArpTable(folder, "IP address       HW type     Flags       HW address            Mask     Device\n"
                + "192.168.43.12    0x1         0x2         aa:bb:cc:dd:ee:01     *        wlan0\n"
                + "192.168.43.14    0x1         0x2         aa:bb:cc:dd:ee:03     *        wlan0\n");
    }

    @After
    public void tearDown() throws Exception {
        HotspotTestSupport.resetSingletons();
        System.clearProperty(HotspotController.ARP_TABLE_PROPERTY);
        AppServer.stopRunning();
    }

    /** The monitor service records a hotspot session; the hotspot info and the session reach the server. */
    @Test
    public void sessionIsRecordedAndReportedWithTheHotspotInfo() throws Exception {
        final AppServer server = AppServer.start();
        Robolectric.buildService(WifiMonitorService.class).create().get();
        HotspotController controller = WifiController.getInstance().getHotspotManager();

        controller.setApEnabled(true);
        ShadowLooper.idleMainLooper();
        // The session counts the clients in the ARP table the setting names.
        HotspotTestSupport.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                for (Intent sent : shadowOf(WMApplication.getInstance()).getBroadcastIntents()) {
                    if ("com.mivavik.wifi.notification.AP_DEVICE_CHANGED".equals(sent.getAction())) {
                        return true;
                    }
                }
                return false;
            }
        });
        controller.setApEnabled(false);
        ShadowLooper.idleMainLooper();
        HotspotTestSupport.await(new Callable<Boolean>() {
            @Override public Boolean call() { return DbManager.getInstance().getHotspotConnectionDao().count() == 1; }
        });

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HotspotTestSupport.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return server.store.reports("hd").size() == 1 && server.store.reports("hp").size() == 1
                        && DbManager.getInstance().getHotspotConnectionDao().count() == 0;
            }
        });
        assertTrue(server.store.reports("hd").get(0).contains("\"openAt\""));
        assertTrue(server.store.reports("hd").get(0).contains("\"connectedNumber\":2"));
        assertTrue(server.store.reports("hp").get(0).contains("\"ssid\":\"" + controller.getHotspotConfig().ssid + "\""));

        // Unchanged settings are not sent again.
        controller.scheduleUpload();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.store.reports("hp").size());
    }
}
