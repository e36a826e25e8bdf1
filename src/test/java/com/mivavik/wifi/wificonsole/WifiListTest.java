package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivavik.wifi.AppTestRunner;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Wi-Fi list model: scan into saved/free and nearby lists, the blacklist, and their rules. */
@RunWith(AppTestRunner.class)
public class WifiListTest {

    final WifiTestSupport.Recorder recorder = new WifiTestSupport.Recorder();

    @Before
    public void radio() throws Exception {
        WifiTestSupport.seedRadio();
    }

    private WifiController scanned() throws Exception {
        return WifiTestSupport.scanned(recorder);
    }

    @Test
    public void scanFillsSavedAndNearbyListsAndNotifies() throws Exception {
        WifiController controller = scanned();

        // Open and saved APs form the saved/free card, strongest first; the rest is nearby.
        assertEquals("Home", controller.getSavedAps().get(0).info.ssid);
        assertTrue(controller.getSavedAps().get(0).isConfigured());
        assertEquals("Cafe", controller.getSavedAps().get(1).info.ssid);
        assertEquals("Neighbour", controller.getNearAps().get(0).info.ssid);
        assertFalse(controller.getNearAps().get(0).canConnectDirectly());
        assertTrue(recorder.finished > 0);
    }

    @Test
    public void blacklistingPersistsAndLeavesTheLists() throws Exception {
        final WifiController controller = scanned();
        final AccessPoint neighbour = controller.getNearAps().get(0);
        final WifiInfoDao dao = DbManager.getInstance().getWifiInfoDao();

        controller.connectAp(neighbour);
        assertTrue(controller.getConnectedAps().contains(neighbour));
        await(() -> shielded(dao, "Neighbour"));

        // A new start loads the blacklist from the database; a rescan keeps the AP out.
        WifiTestSupport.resetSingletons();
        final WifiController restarted = WifiController.getInstance();
        await(() -> restarted.getConnectedAps().size() == 1 && restarted.getSavedAps().size() == 2
                && restarted.getNearAps().isEmpty());
        assertEquals("Neighbour", restarted.getConnectedAps().get(0).info.ssid);

        restarted.disconnectAp(restarted.getConnectedAps().get(0));
        final WifiInfoDao dao2 = DbManager.getInstance().getWifiInfoDao();
        await(() -> !shielded(dao2, "Neighbour"));
    }

    private static boolean shielded(WifiInfoDao dao, String ssid) {
        DbManager.getInstance().getDaoSession().clear();
        List<WifiInfo> rows = dao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq(ssid)).list();
        return rows.size() == 1 && rows.get(0).getIs_shield();
    }

    @Test
    public void digResultsAttachBySsidToAtMostDigCountNearbyAps() throws Exception {
        WifiController controller = scanned();
        APInfo dug = new APInfo();
        dug.ssid = "Neighbour";
        dug.password = "shared-pw";
        APInfo hotspot = new APInfo();
        hotspot.ssid = "Neighbour";
        hotspot.is_hotspot = true;
        APInfo other = new APInfo();
        other.ssid = "Elsewhere";

        AccessPoint neighbour = controller.getNearAps().get(0);
        controller.updateFromScan(new ArrayList<APInfo>(Arrays.asList(hotspot, dug, other)), true);
        await(() -> recorder.digCount == 1);

        assertEquals(1, neighbour.getDigInfoCount());
        assertEquals("shared-pw", neighbour.digInfos.get(0).password);
        assertTrue(neighbour.canConnectDirectly());
    }

    @Test
    public void signalPercentAndLevelFollowRssi() {
        AccessPoint ap = new AccessPoint(new APInfo());
        ap.updateSignal(-100);
        assertEquals(0, ap.signalPercent);
        assertEquals(0, ap.signalSimpleLevel);
        ap.updateSignal(-40);
        assertEquals(99, ap.signalPercent);
        assertEquals(3, ap.signalSimpleLevel);
        ap.updateSignal(-70);
        assertEquals(66, ap.signalPercent);
        assertEquals(2, ap.signalSimpleLevel);
    }

    @Test
    public void securityLevelComesFromCapabilities() {
        assertEquals(1, APInfo.securityLevel("[ESS]"));
        assertEquals(2, APInfo.securityLevel("[WEP][ESS]"));
        assertEquals(3, APInfo.securityLevel("[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]"));
        assertEquals(4, APInfo.securityLevel("[WPA2-EAP-CCMP][ESS]"));
    }
}
