package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Toolbox opens its three screens, shows the sleep times and toggles mobile-data auto-close. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxActivityTest {
    private static String next() {
        return shadowOf(WMApplication.getInstance()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensScreensAndTogglesMobileData() {
        WMApplication app = WMApplication.getInstance();
        PreferenceUtils.putPreference(app, "wifi_auto_sleep", true);
        PreferenceUtils.putPreference(app, "wifi_auto_sleep_start_time", "23:15");
        ToolboxActivity box = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        assertEquals("23:15-06:00", ((TextView) box.findViewById(R.id.toolbox_wifi_auto_sleep_time)).getText().toString());

        box.findViewById(R.id.toolbox_wifi_hotspot_container).performClick();
        assertEquals(HotspotActivity.class.getName(), next());
        box.findViewById(R.id.toolbox_black_list_container).performClick();
        assertEquals(BlackListActivity.class.getName(), next());
        box.findViewById(R.id.toolbox_wifi_auto_sleep_container).performClick();
        assertEquals(WifiAutoSleepActivity.class.getName(), next());

        // The row and its switch both toggle the setting.
        CheckBox mobileData = (CheckBox) box.findViewById(R.id.toolbox_auto_close_mobile_data_switch);
        box.findViewById(R.id.toolbox_auto_close_mobile_data_container).performClick();
        assertTrue(mobileData.isChecked());
        assertTrue(PreferenceUtils.getPreference(app, "auto_close_mobile_data", false));
        mobileData.performClick();
        assertEquals(false, mobileData.isChecked());
        assertEquals(false, PreferenceUtils.getPreference(app, "auto_close_mobile_data", true));
    }
}
