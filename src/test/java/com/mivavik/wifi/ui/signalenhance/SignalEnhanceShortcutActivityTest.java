package com.mivavik.wifi.ui.signalenhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ui.CheckTestWifi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;

import java.time.Duration;

/** The one-tap boost asks to switch Wi-Fi on, or boosts and shows the result. */
@RunWith(AppTestRunner.class)
public class SignalEnhanceShortcutActivityTest {

    @Before
    public void freshStart() throws Exception {
        CheckTestWifi.freshStart();
    }

    private static Intent shortcut() {
        return new Intent("com.mivavik.wifi.action.SIGNALENHANCE").setClass(WMApplication.getInstance(),
                SignalEnhanceShortcutActivity.class);
    }

    @Test
    public void connectedBoostsAndShowsTheResult() throws Exception {
        assertNotNull(CheckTestWifi.connect("Home", "[WPA2-PSK-CCMP][ESS]", -75));
        final SignalEnhanceShortcutActivity a = Robolectric.buildActivity(
                SignalEnhanceShortcutActivity.class, shortcut()).setup().get();
        CheckTestWifi.runFor(Duration.ofSeconds(10), () -> a.resultTitleText.getAlpha() == 1f);

        assertEquals(a.getString(R.string.signal_enhance_complete), a.resultTitleText.getText().toString());
        Intent sent = null;
        for (Intent i : shadowOf(WMApplication.getInstance()).getBroadcastIntents()) {
            if ("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS".equals(i.getAction())) {
                sent = i;
            }
        }
        assertNotNull(sent);
        int after = sent.getIntExtra("key_signal_boost_after_value", -1);
        assertEquals(after + "%", ((TextView) a.findViewById(R.id.textTo)).getText().toString());
        assertEquals(sent.getIntExtra("key_signal_boost_before_value", -1) + "%",
                ((TextView) a.findViewById(R.id.textFrom)).getText().toString());
    }

    @Test
    public void wifiOffAsksToSwitchItOn() throws Exception {
        ((WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        SignalEnhanceShortcutActivity a = Robolectric.buildActivity(
                SignalEnhanceShortcutActivity.class, shortcut()).setup().get();

        assertEquals(a.getString(R.string.dlg_switch_on_wifi_content),
                ((TextView) a.findViewById(R.id.dlg_content)).getText().toString());
        assertEquals(a.getString(R.string.dlg_switch_on_wifi_ok),
                ((TextView) a.findViewById(R.id.dlg_right_btn)).getText().toString());
    }
}
