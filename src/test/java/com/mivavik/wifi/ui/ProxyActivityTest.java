package com.mivavik.wifi.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.mivavik.wifi.WMApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** ProxyActivity is declared and finishes one second after it resumes. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    @Test
    public void finishesOneSecondAfterResume() throws Exception {
        WMApplication.getInstance().getPackageManager().getActivityInfo(
                new ComponentName(WMApplication.getInstance(), ProxyActivity.class), PackageManager.GET_META_DATA);
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(proxy.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(proxy.isFinishing());
    }
}
