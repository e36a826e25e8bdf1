package com.mivavik.wifi.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.bootstrp.BootStrapper;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceShortcutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The persistent toolbox notification, its Wi-Fi switch and its shortcut buttons. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxNotificationTest {

    private static void awaitWifiState(WifiManager wifi, int state) throws InterruptedException {
        for (int i = 0; i < 100 && wifi.getWifiState() != state; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void toolboxSwitchesWifiRefusingWhilePendingAndOpensSignalBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        NotificationHelper.wifiSwitchOngoing = false;
        NotificationHelper.hotspotSwitchOngoing = false;
        BootStrapper.initApp();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification toolbox = shadowOf(nm).getNotification(2001);
        assertNotNull(toolbox);
        assertTrue((toolbox.flags & Notification.FLAG_NO_CLEAR) != 0);
        View shown = toolbox.contentView.apply(app, null);
        assertEquals(app.getString(R.string.notification_toolbox_hotspot_switcher),
                ((TextView) shown.findViewById(R.id.hotspot_switcher_name)).getText().toString());

        // The Wi-Fi button switches Wi-Fi off; a second tap while that is pending is refused.
        app.sendBroadcast(new Intent("com.mivavik.wifi.notification.WifiSwitcher"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitWifiState(wifi, WifiManager.WIFI_STATE_DISABLED);
        assertFalse(wifi.isWifiEnabled());
        app.sendBroadcast(new Intent("com.mivavik.wifi.notification.WifiSwitcher"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_switch_ongoing_try_later), ShadowToast.getTextOfLatestToast());
        assertFalse(wifi.isWifiEnabled());

        // The radio's final state (as the event hub hands it to the toolbox's status listener)
        // ends the pending switch; the next tap switches Wi-Fi on.
        new NotificationStatusListener().onStateChanged(WifiManager.WIFI_STATE_DISABLED);
        app.sendBroadcast(new Intent("com.mivavik.wifi.notification.WifiSwitcher"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitWifiState(wifi, WifiManager.WIFI_STATE_ENABLED);
        assertTrue(wifi.isWifiEnabled());
        new NotificationStatusListener().onStateChanged(WifiManager.WIFI_STATE_ENABLED);
        assertFalse(NotificationHelper.wifiSwitchOngoing);

        // The signal-boost button opens the one-tap boost, marked as coming from the notification.
        toolbox = shadowOf(nm).getNotification(2001);
        toolbox.contentView.apply(app, null).findViewById(R.id.signal_enhance).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(SignalEnhanceShortcutActivity.class.getName(), boost.getComponent().getClassName());
        assertTrue(boost.getBooleanExtra("is_from_notification", false));
    }
}
