package com.mivavik.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotspotControllerTest {
    static final String ARP = "IP address       HW type     Flags       HW address            Mask     Device\n"
            + "192.168.43.12    0x1         0x2         AA:BB:CC:DD:EE:01     *        wlan0\n"
            + "192.168.43.13    0x1         0x0         00:00:00:00:00:00     *        wlan0\n"
            + "192.168.43.14    0x1         0x0         aa:bb:cc:dd:ee:03     *        wlan0\n"
            + "192.168.43.15    0x1         0x6         aa:bb:cc:dd:ee:04     *        wlan0\n"
            + "garbage line\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(HotspotController.ARP_TABLE_PROPERTY);
    }

    private HotspotController newController() {
        return new HotspotController((WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE));
    }

    @Test
    public void arpTableGivesTheCompleteEntriesWithARealAddress() throws Exception {
        List<HotspotClientScanResult> clients = HotspotController.parseArpTable(new StringReader(ARP));
        assertEquals(2, clients.size());
        assertEquals("192.168.43.12", clients.get(0).ipAddr);
        assertEquals("aa:bb:cc:dd:ee:01", clients.get(0).hwAddr);
        assertEquals("wlan0", clients.get(0).device);
        assertEquals("192.168.43.15", clients.get(1).ipAddr);
    }

    @Test
    public void configurationRulesForNameAndPassword() {
        HotspotController controller = newController();
        WifiConfiguration config = controller.buildConfiguration(null, true, "  ", "secret12");
        assertEquals(WMApplication.getInstance().getString(R.string.hospot_default_name), config.SSID);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK));

        // Seven characters are too few for WPA2: the name changes, the old key stays.
        controller.buildConfiguration(config, true, "Cafe", "short77");
        assertEquals("Cafe", config.SSID);
        assertEquals("secret12", config.preSharedKey);

        controller.setApConfiguration(config);
        assertEquals(3, controller.getHotspotConfig().secLevel);
        assertEquals("Cafe", controller.getHotspotConfig().name);

        controller.setApConfiguration(controller.buildConfiguration(controller.getApConfiguration(), false, "Cafe", null));
        assertEquals(1, controller.getHotspotConfig().secLevel);
        assertNull(controller.getHotspotConfig().password);
    }

    @Test
    public void switchingTheApOnScansItsClientsAndOffClearsThem() throws Exception {
        HotspotTestSupport.useArpTable(folder, ARP);
        HotspotController controller = newController();
        final List<Integer> counts = new ArrayList<Integer>();
        final int[] statusChanges = {0};
        controller.addListener(new HotspotListener() {
            @Override public void onClientsScanned(List<HotspotClientScanResult> clients) { counts.add(clients.size()); }
            @Override public void onApStatusChanged() { statusChanges[0]++; }
        });

        assertTrue(controller.setApEnabled(true));
        assertEquals(HotspotController.WIFI_AP_STATE_ENABLING, controller.getWifiApState());
        ShadowLooper.idleMainLooper();
        assertTrue(controller.isApEnabled());
        assertEquals(2, controller.getClientScanResults().size());

        assertTrue(controller.toggleWifiAp());
        ShadowLooper.idleMainLooper();
        assertFalse(controller.isApEnabled());
        assertTrue(controller.getClientScanResults().isEmpty());
        assertEquals(2, statusChanges[0]);
        assertEquals(2, (int) counts.get(0));
        assertEquals(0, (int) counts.get(counts.size() - 1));
    }
}
