package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The schedule switch and the picker set the alarms; the alarms turn Wi-Fi off and on again. */
@RunWith(RobolectricTestRunner.class)
public class WifiAutoSleepActivityTest {
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private static String sleepTime(WifiAutoSleepActivity screen) {
        return ((TextView) screen.findViewById(R.id.auto_sleep_time)).getText().toString();
    }

    @Test
    public void scheduleFromPickerAndAlarmsToggleWifi() throws Exception {
        WMApplication app = WMApplication.getInstance();
        ShadowAlarmManager shadowAlarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        WifiAutoSleepActivity screen = Robolectric.buildActivity(WifiAutoSleepActivity.class).setup().get();
        View timeRow = screen.findViewById(R.id.auto_sleep_time_container);
        assertFalse(timeRow.isEnabled());

        screen.findViewById(R.id.auto_sleep_switch).performClick();
        assertTrue(PreferenceUtils.getPreference(app, "wifi_auto_sleep", false));
        assertTrue(timeRow.isEnabled());
        assertEquals(2, shadowAlarms.getScheduledAlarms().size());

        // The picker: start 12:30 as offered, then the hour moved one step on for the end.
        timeRow.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("WiFi_sleep_time_setting");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.wifi_sleep_time_setting_bottom).performClick();
        assertEquals(screen.getString(R.string.dlg_wifi_set_time_end),
                ((TextView) root.findViewById(R.id.wifi_sleep_time_setting_title)).getText().toString());
        View hours = root.findViewById(R.id.hour_picker);
        assertTrue(hours.getHeight() > 0);
        drag(hours, -(2.8f * hours.getHeight() / 8f + 1f));
        for (int i = 0; i < 100 && !"12:30-13:30".equals(sleepTime(screen)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            if (i == 20) {
                root.findViewById(R.id.wifi_sleep_time_setting_bottom).performClick();
            }
        }
        assertEquals("12:30-13:30", sleepTime(screen));
        assertEquals("13:30", PreferenceUtils.getPreference(app, "wifi_auto_sleep_end_time", ""));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // Each alarm reaches BootReceiver, which switches Wi-Fi and schedules the next day's alarm.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        for (String action : new String[] {"com.mivavik.wifi.notification.AUTO_SLEEP_START", "com.mivavik.wifi.notification.AUTO_SLEEP_STOP"}) {
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowAlarms.getScheduledAlarms()) {
                if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    alarm.operation.send();
                }
            }
            boolean expected = action.endsWith("STOP");
            // The receiver switches the radio on the app's worker thread.
            for (int i = 0; i < 200 && wifi.isWifiEnabled() != expected; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(expected, wifi.isWifiEnabled());
        }
        assertEquals(2, shadowAlarms.getScheduledAlarms().size());

        screen.findViewById(R.id.auto_sleep_switch).performClick();
        assertEquals(0, shadowAlarms.getScheduledAlarms().size());
    }
}
