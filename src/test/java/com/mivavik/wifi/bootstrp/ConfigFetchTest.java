package com.mivavik.wifi.bootstrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.business.BusinessManager;
import com.mivavik.wifi.dao.Business;
import com.mivavik.wifi.ui.HomeActivity;
import com.mivavik.wifi.ui.guide.UserGuideActivity;
import com.mivavik.wifi.ui.widget.CustomNetworkImageView;
import com.mivavik.wifi.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

/**
 * 2 s after Home starts, the client config is fetched from the server replacement; then the
 * sponsored splash shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    @After
    public void tearDown() {
        AppServer.stopRunning();
    }

    @Test
    public void homeStartFetchesConfigStoresItAndAddsShortcuts() throws Exception {
        AppServer server = AppServer.start();
        WMApplication app = WMApplication.getInstance();
        // Offline, as in the home tests: the ad SDK stand-in only starts while online.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(Integer.valueOf(0), PreferenceUtils.getPreference(app, "wifi_dig_count", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        String splashUrl = server.getBaseUrl() + "/files/splash.png";
        long end = System.currentTimeMillis() + 10000;
        while (!WMApplication.imageLoader.isCached(splashUrl, 0, 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Integer.valueOf(20), PreferenceUtils.getPreference(app, "wifi_dig_count", 0));
        assertEquals(Integer.valueOf(30), PreferenceUtils.getPreference(app, "single_tip_reduce_threshold_interval", 0));
        Business splash = BusinessManager.getInstance().getBusiness(1);
        assertNotNull(splash);
        assertEquals(splashUrl, splash.getUrl());
        assertNotNull(BusinessManager.getInstance().getBusiness(3));
        assertTrue(WMApplication.imageLoader.isCached(splashUrl, 0, 0));

        List<Intent> shortcuts = new ArrayList<Intent>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                shortcuts.add(i);
            }
        }
        assertEquals(2, shortcuts.size());
        assertFalse(PreferenceUtils.getPreference(app, "new_version_first_launch", true));

        // With the splash material cached, the next launch shows it.
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewGroup content = (ViewGroup) guide.findViewById(android.R.id.content);
        assertEquals(splashUrl, ((CustomNetworkImageView) content.getChildAt(0)).getImageURL());
    }
}
