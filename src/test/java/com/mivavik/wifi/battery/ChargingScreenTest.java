package com.mivavik.wifi.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.battery.chargescreen.ChargingActivity;
import com.mivavik.wifi.battery.monitor.BatteryMonitor;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.mivavik.wifi.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Connecting power opens the charging screen, which follows the battery broadcasts. */
@RunWith(AppTestRunner.class)
public class ChargingScreenTest {

    private static Intent battery(int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        return intent;
    }

    private static float coordinate(View bubbles, String name) throws Exception {
        Field field = bubbles.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(bubbles);
    }

    @Test
    public void powerConnectedOpensTheChargingScreenWhichFollowsTheLevel() throws Exception {
        // The bubbles rise for as long as power is connected: at zero duration each round ends at
        // once and the next waits for its delay, so the looper can go idle.
        ValueAnimator.setDurationScale(0f);
        // The monitor is process-wide: the one this test's Application started is its own.
        Field instance = BatteryMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BatteryMonitor.getInstance();
        WMApplication app = WMApplication.getInstance();
        app.sendBroadcast(battery(45));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ChargingActivity> controller = Robolectric.buildActivity(ChargingActivity.class, started).setup();
        ChargingActivity activity = controller.get();
        assertEquals("45", ((TextView) activity.findViewById(R.id.csp_battery_level_tv)).getText().toString());
        assertEquals(app.getString(R.string.charge_status_normal), ((TextView) activity.findViewById(R.id.csp_battery_status)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.csp_battery_time_remain)).getText().toString().startsWith("Full in"));
        assertTrue(((TextView) activity.findViewById(R.id.csp_time_tv)).getText().toString().matches("\\d{1,2}:\\d{2}( [AP]M)?"));

        // The bubbles rise from places of their own within the charged part (45%) of the battery.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View bubbles = activity.findViewById(R.id.csp_bubble_view);
        Set<String> places = new HashSet<String>();
        for (int n = 1; n <= 8; n++) {
            float x = coordinate(bubbles, "g" + n + "X");
            assertTrue(x + " of " + bubbles.getWidth(), x <= bubbles.getWidth() * 0.45f);
            places.add(x + "," + coordinate(bubbles, "g" + n + "Y"));
        }
        assertTrue(places.toString(), places.size() > 1);

        app.sendBroadcast(battery(100));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.charge_full), ((TextView) activity.findViewById(R.id.csp_battery_time_remain)).getText().toString());
        assertEquals(app.getString(R.string.charge_status_trickle), ((TextView) activity.findViewById(R.id.csp_battery_status)).getText().toString());
        controller.pause();
    }
}
