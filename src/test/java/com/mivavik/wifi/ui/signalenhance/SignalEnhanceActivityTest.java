package com.mivavik.wifi.ui.signalenhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.ServerConfig;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.toolbox.browser.BrowserActivity;
import com.mivavik.wifi.ui.CheckTestWifi;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiSignalManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/** The signal boost from its screen; its before/after rule; the tips page. */
@RunWith(AppTestRunner.class)
public class SignalEnhanceActivityTest {

    @Before
    public void freshStart() throws Exception {
        CheckTestWifi.freshStart();
    }

    private static SignalEnhanceActivity boost() throws Exception {
        final SignalEnhanceActivity a = Robolectric.buildActivity(SignalEnhanceActivity.class).setup().get();
        CheckTestWifi.runFor(Duration.ofSeconds(30), () -> boostBroadcast() != null);
        return a;
    }

    private static Intent boostBroadcast() {
        List<Intent> sent = shadowOf(WMApplication.getInstance()).getBroadcastIntents();
        for (Intent i : sent) {
            if ("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS".equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static String text(SignalEnhanceActivity a, int id) {
        return ((TextView) a.doneView.findViewById(id)).getText().toString();
    }

    @Test
    public void weakSignalShowsBeforeAndAfterAndBroadcastsThem() throws Exception {
        AccessPoint ap = CheckTestWifi.connect("Home", "[WPA2-PSK-CCMP][ESS]", -75);
        int real = ap.scoreGenerated;
        WifiSignalManager signal = WifiSignalManager.getInstance();
        SignalEnhanceActivity a = boost();

        Intent sent = boostBroadcast();
        int before = sent.getIntExtra("key_signal_boost_before_value", -1);
        int after = sent.getIntExtra("key_signal_boost_after_value", -1);
        // Below 90: 90% of the real value less 0..7, at least 1; after: the native library's value.
        assertTrue(before <= (int) (real * 0.9) && before >= Math.max((int) (real * 0.9) - 7, 1));
        assertEquals(new JniHelper().getSignalValue(real), after);
        assertEquals(View.VISIBLE, a.doneView.findViewById(R.id.fromToView).getVisibility());
        assertEquals(String.valueOf(before), text(a, R.id.resultFrom));
        assertEquals(String.valueOf(after), text(a, R.id.resultTo));
        // WifiSignalManager took the broadcast: its level is the boosted one.
        assertEquals(after, signal.getSignalLevel());
    }

    @Test
    public void strongSignalShowsOneValue() throws Exception {
        AccessPoint ap = CheckTestWifi.connect("Home", "[WPA2-PSK-CCMP][ESS]", -40);
        assertTrue(ap.scoreGenerated >= 90);
        SignalEnhanceActivity a = boost();

        assertEquals(View.VISIBLE, a.doneView.findViewById(R.id.singleResultView).getVisibility());
        assertEquals(String.valueOf(ap.scoreGenerated), text(a, R.id.resultSingle));
        assertEquals(ap.scoreGenerated, boostBroadcast().getIntExtra("key_signal_boost_before_value", -1));
    }

    @Test
    public void tipsImageOpensTheSignalDescriptionPage() throws Exception {
        SignalEnhanceActivity a = Robolectric.buildActivity(SignalEnhanceActivity.class).setup().get();
        a.findViewById(R.id.tips_image_view).performClick();

        Intent next = shadowOf(WMApplication.getInstance()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerConfig.getBaseUrl() + "/wifi/v1/resource/signal_description/"
                + Locale.getDefault().getLanguage(), next.getStringExtra("url"));
    }
}
