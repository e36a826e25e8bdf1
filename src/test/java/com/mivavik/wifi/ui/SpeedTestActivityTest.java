package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.NetSpeedTester;
import com.mivavik.wifi.wificonsole.WifiSpeedTestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;

import java.time.Duration;

import stubs.server.AppServer;

/** The speed test against the server stand-in's files; its failure; the result bands. */
@RunWith(AppTestRunner.class)
public class SpeedTestActivityTest {
    private AppServer server;

    @Before
    public void shortTest() throws Exception {
        CheckTestWifi.freshStart();
        server = AppServer.start();
        // The tester's own limits (seconds), shortened: at least 1 s of download, at most 2 s.
        NetSpeedTester.minTestSeconds = 1;
        NetSpeedTester.maxTestSeconds = 2;
    }

    @After
    public void restore() throws Exception {
        NetSpeedTester.minTestSeconds = 5;
        NetSpeedTester.maxTestSeconds = 10;
        AppServer.start();
    }

    private static Intent completeBroadcast() {
        for (Intent i : shadowOf(WMApplication.getInstance()).getBroadcastIntents()) {
            if ("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE".equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static SpeedTestActivity runTest() throws Exception {
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        CheckTestWifi.runFor(Duration.ofSeconds(30), () -> completeBroadcast() != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    @Test
    public void measuresTheServersFileAndShowsAndUploadsTheSpeed() throws Exception {
        assertNotNull(CheckTestWifi.connect("Home", "[WPA2-PSK-CCMP][ESS]", -50));
        int uploads = server.store.speedUrlStatus.size();
        WifiSpeedTestManager manager = WifiSpeedTestManager.getInstance();
        SpeedTestActivity a = runTest();

        Intent done = completeBroadcast();
        assertEquals(2, done.getIntExtra("key_speed_test_status", -1));
        int speed = done.getIntExtra("key_speed_test_value", -1);
        // The stand-in sends its files at 512 KB/s.
        assertTrue("speed " + speed, speed > 300 && speed < 700);
        assertEquals(String.valueOf(speed),
                ((TextView) a.findViewById(R.id.speed_test_result_speed)).getText().toString());
        assertEquals(1f, a.resultView.getAlpha(), 0f);
        assertEquals(2, manager.getLastStatus());
        assertEquals(uploads + 1, server.store.speedUrlStatus.size());
        assertTrue(server.store.speedUrlStatus.get(uploads).contains("/speed/"));
    }

    @Test
    public void resultDescriptionBands() throws Exception {
        CheckTestWifi.setWifiNetwork(false);
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        TextView desc = a.findViewById(R.id.speed_test_result_speed_desc);
        int[][] bands = {{20, R.string.speed_test_result_very_low}, {21, R.string.speed_test_result_good},
                {100, R.string.speed_test_result_good}, {101, R.string.speed_test_result_fast},
                {300, R.string.speed_test_result_fast}, {301, R.string.speed_test_result_very_fast}};
        for (int[] band : bands) {
            a.resultView.setSpeedTestResult(band[0]);
            assertEquals(a.getString(band[1]), desc.getText().toString());
        }
        // Above 5000 the arrow stands at the dial's top end, +90 degrees give or take its jitter.
        a.updateSpeedArrow(6000, 50);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("arrow at " + a.arrowView.getRotation(), a.arrowView.getRotation() >= 60);
    }
}
