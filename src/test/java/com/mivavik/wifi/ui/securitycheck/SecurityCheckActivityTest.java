package com.mivavik.wifi.ui.securitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.CheckTestWifi;
import com.mivavik.wifi.ui.SpeedTestActivity;
import com.mivavik.wifi.wificonsole.AccessPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;

import java.time.Duration;

import stubs.net.ReachabilityServer;

/** The security check from its screen, on its outcomes. */
@RunWith(AppTestRunner.class)
public class SecurityCheckActivityTest {

    @Before
    public void reachabilityAtTheServerStandIn() throws Exception {
        CheckTestWifi.freshStart();
        // The checked sites are mapped to this machine (stubs/hosts), where their stand-in answers.
        ReachabilityServer.start();
    }

    private static SecurityCheckActivity runCheck() throws Exception {
        final SecurityCheckActivity a = Robolectric.buildActivity(SecurityCheckActivity.class).setup().get();
        CheckTestWifi.runFor(Duration.ofSeconds(30), () -> a.doneView.getAlpha() == 1f
                || a.failView.getAlpha() == 1f || a.networkFailView.getAlpha() == 1f);
        return a;
    }

    private static int titleColor(SecurityCheckActivity a) {
        return ((ColorDrawable) a.titleBar.getBackground()).getColor();
    }

    @Test
    public void protectedNetworkEndsOnDoneAndTheShortcutOpensTheSpeedTest() throws Exception {
        assertNotNull(CheckTestWifi.connect("Home", "[WPA2-PSK-CCMP][ESS]", -50));
        SecurityCheckActivity a = runCheck();

        assertEquals(1f, a.doneView.getAlpha(), 0f);
        assertEquals(0f, a.failView.getAlpha(), 0f);
        assertEquals(a.getResources().getColor(R.color.security_check_result_success), titleColor(a));

        a.findViewById(R.id.click_speed_test).performClick();
        Intent next = shadowOf(WMApplication.getInstance()).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void openNetworkFailsAndIgnoreForgetsIt() throws Exception {
        AccessPoint ap = CheckTestWifi.connect("Cafe", "[ESS]", -60);
        assertTrue(ap.hasNetworkId());
        SecurityCheckActivity a = runCheck();

        assertEquals(1f, a.failView.getAlpha(), 0f);
        assertEquals(a.getResources().getColor(R.color.security_detector_warn_bg), titleColor(a));

        a.findViewById(R.id.fail_textView4).performClick();
        assertFalse(ap.hasNetworkId());
        assertTrue(a.isFinishing());
    }
}
