package com.mivavik.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiMonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HotspotReportTest {
    @Before
    public void setUp() throws Exception {
        HotspotTestSupport.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        HotspotTestSupport.resetSingletons();
        AppServer.stopRunning();
    }

    /** J23: the monitor service records a hotspot session; the hotspot info and the session reach the server. */
    @Test
    public void sessionIsRecordedAndReportedWithTheHotspotInfo() throws Exception {
        final AppServer server = AppServer.start();
        Robolectric.buildService(WifiMonitorService.class).create().get();
        HotspotController controller = WifiController.getInstance().getHotspotManager();

        controller.setApEnabled(true);
        ShadowLooper.idleMainLooper();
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
        assertTrue(server.store.reports("hp").get(0).contains("\"ssid\":\"" + controller.getHotspotConfig().ssid + "\""));

        // Unchanged settings are not sent again.
        controller.scheduleUpload();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.store.reports("hp").size());
    }
}
