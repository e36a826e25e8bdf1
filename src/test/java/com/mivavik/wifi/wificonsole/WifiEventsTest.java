package com.mivavik.wifi.wificonsole;

import static com.mivavik.wifi.wificonsole.WifiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.mivavik.wifi.AppTestRunner;
import com.mivavik.wifi.dao.WifiInfoDao;
import com.mivavik.wifi.toolbox.notify.WifiStateListener;
import com.mivavik.wifi.toolbox.notify.WifiStateNotifier;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.DbManager;
import com.mivavik.wifi.utils.WifiListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.net.ReachabilityServer;

/** The event hub and the signal, security and speed managers built on it. */
@RunWith(AppTestRunner.class)
public class WifiEventsTest {

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<String>();
    WifiController controller;

    @Before
    public void connectedHome() throws Exception {
        WifiTestSupport.seedRadio();
        controller = WifiTestSupport.scanned(new WifiTestSupport.Recorder());
        DbManager.getInstance().getWifiInfoDao().insert(
                new com.mivavik.wifi.dao.WifiInfo(null, "Home", "00:11:22:33:44:02", 3, false, false, 2));
        ConnectionManager.getInstance().addListener(new WifiListener() {
            @Override
            public void onStateChanged(int state) {
                events.add("wifi " + state);
            }

            @Override
            public void onSignalChanged(int event) {
                events.add("hotspot " + event);
            }

            @Override
            public void onConnectionChanged(int event, WifiInfo info) {
                events.add("connection " + event);
            }
        });
        int homeId = controller.getSavedAps().get(0).getNetworkId();
        WifiTestSupport.connect("Home", "00:11:22:33:44:02", homeId, -50);
    }

    @Test
    public void eventsArePassedOnAndTheConnectionIsCounted() throws Exception {
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, WifiTestSupport.connectedWifi()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[wifi 3, hotspot 13, connection 1002]", events.toString());

        // The controller counts the connection and marks Home as the current AP.
        final WifiInfoDao dao = DbManager.getInstance().getWifiInfoDao();
        await(() -> {
            DbManager.getInstance().getDaoSession().clear();
            return dao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq("Home")).unique()
                    .getConnect_conunt() == 3 && controller.getCurrentAp() != null;
        });
        assertEquals("Home", controller.getCurrentAp().info.ssid);
        assertTrue(controller.getCurrentAp().isAwaitingConnect());
    }

    static class SignalRecorder implements WifiEventListener, SignalLevelListener, SecurityCheckListener {
        final List<String> seen = new ArrayList<String>();

        public void onStatusChanged(int percent) { seen.add("falling " + percent); }
        public void onProgress(int before, int after) { seen.add("boost " + before + ">" + after); }
        public void onStageChanged(int percent) { seen.add("low " + percent); }
        public void onResultChanged(int level) { seen.add("level " + level); }
        public void onErrorChanged(int percent) { seen.add("normal " + percent); }
        public void onSignalChanged(int status, int rate) { seen.add("speed " + status + " " + rate); }
        public void onSecurityStatusChanged(int status) { seen.add("security " + status); }
    }

    @Test
    public void managersComputeAndBroadcastTheirStates() throws Exception {
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, WifiTestSupport.connectedWifi()));
        await(() -> controller.getCurrentAp() != null);
        SignalRecorder recorder = new SignalRecorder();
        WifiSignalManager.getInstance().registerListener(recorder);
        WifiSpeedTestManager.getInstance().registerListener(recorder);

        // Signal: the current AP's RSSI gives its level and percent.
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -70));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("level 2", recorder.seen.get(0));
        assertEquals(66, controller.getCurrentAp().signalPercent);

        // Speed: a finished test reaches the listeners and is kept for this connection.
        app.sendBroadcast(new Intent("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE")
                .putExtra("key_speed_test_status", 2).putExtra("key_speed_test_value", 512));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.seen.toString(), recorder.seen.contains("speed 2 512"));
        assertEquals(512, WifiSpeedTestManager.getInstance().getLastRate());

        // Security: a reachable open network, once checked, is reported as open (1005).
        controller.setCurrentAp(controller.getSavedAps().get(0));
        WifiSecurityCheckManager security = WifiSecurityCheckManager.getInstance();
        security.addSecurityCheckListener(recorder);
        security.onStateChanged(1, 0, 0);
        security.markSecurityCheckDone();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1005, security.getCurrentStatus());
        assertTrue(recorder.seen.toString(), recorder.seen.contains("security 1005"));
    }

    /** The notifier holds its listeners weakly. */
    WifiStateListener reachability;

    @Test
    public void reachabilityFollowsTheOutsideSites() throws Exception {
        final List<Integer> states = new ArrayList<Integer>();
        reachability = (netId, state, prestate) -> states.add(state);
        WifiStateNotifier.getInstance().addListener(reachability);

        ReachabilityServer.start();
        try {
            WifiStateNotifier.getInstance().start();
            await(() -> states.size() == 1);
        } finally {
            ReachabilityServer.stop();
        }
        WifiStateNotifier.getInstance().start();
        await(() -> states.size() == 2);

        // 0: the sites answered; 1: none did.
        assertEquals("[0, 1]", states.toString());
    }
}
