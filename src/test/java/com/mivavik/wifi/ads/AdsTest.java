package com.mivavik.wifi.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.ui.ad.ResultBannerAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.AppServer;

/** Native ads through AdManager and the banners, against the ad SDK stand-ins and the app-server stand-in. */
@RunWith(AppTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
    }

    @Test
    public void resultBannerShowsTheAdOfItsPlacementAndGoesBackToTheDefaultAfterAClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View screen = LayoutInflater.from(activity).inflate(R.layout.activity_security_detector, null);
        final ResultBannerAd banner = (ResultBannerAd) screen.findViewById(R.id.banner_ad);
        banner.loadAd();
        waitFor(() -> banner.isLoaded());
        // The inventory hands the security banner's two ads out in turn.
        String title = ((TextView) banner.findViewById(R.id.ad_title_tv)).getText().toString();
        assertTrue(title, title.equals("Photo Vault") || title.equals("Night Reader"));
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ad_container_rt).getVisibility());

        banner.findViewById(R.id.ad_container_rt).performClick();
        waitFor(() -> banner.findViewById(R.id.def_bg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void adManagerFallsBackToTheOtherSourceWhenOneHasNoAd() throws Exception {
        final List<AdInfo> results = new ArrayList<AdInfo>();
        // The Sun stand-in has no home banner, the Facebook one has.
        AdManager.getInstance().loadAd(AdPlacement.HOME_BANNER, new AdListener() {
            @Override
            public void onAdResult(boolean success, AdInfo info) {
                results.add(info);
            }

            @Override
            public void onAdClicked() {
            }
        });
        waitFor(() -> !results.isEmpty());
        assertNotNull(results.get(0));
        assertEquals(AdManager.AD_SOURCE_FB, results.get(0).getSourceType());
        assertEquals("Trail Maps", results.get(0).getTitle());
    }

    @Test
    public void defaultPoolSkipsInstalledAppsAndRateUsOnTheChargeScreen() {
        BannerAdPool pool = BannerAdPool.getInstance();
        for (int i = 0; i < 10; i++) {
            assertTrue(pool.nextAd(AdPlacement.CHARGE_BANNER).getType() != 1);
        }
        for (String pkg : new String[]{"com.trigtech.privateme", "com.trigtech.cloneit", "com.arcapps.lock", "com.arcapps.battery"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(WMApplication.getInstance().getPackageManager()).installPackage(info);
        }
        assertEquals(1, pool.nextAd(AdPlacement.SECURE_BANNER).getType());
    }
}
