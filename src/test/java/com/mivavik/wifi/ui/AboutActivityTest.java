package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu opens About, which shows the version, opens the policy page, and seven quick logo taps open the overview. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void versionPolicyAndHiddenOverview() throws Exception {
        // The menu's About entry opens the screen.
        View menu = View.inflate(WMApplication.getInstance(), R.layout.menu_more, null);
        menu.findViewById(R.id.menu_about).performClick();
        Intent opened = shadowOf(WMApplication.getInstance()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("V1.0.10", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        about.findViewById(R.id.check_update_button).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(about.getString(R.string.titlebar_protocol_title), browser.getStringExtra("title"));
        assertTrue(browser.getStringExtra("url").endsWith("policy-en.html"));

        // Six taps are not enough; the seventh opens the overview.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(3);
            about.findViewById(R.id.app_logo).performClick();
        }
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        Thread.sleep(3);
        about.findViewById(R.id.app_logo).performClick();
        Intent overview = shadowOf(about).getNextStartedActivity();
        assertEquals(ConfigurationOverviewActivity.class.getName(), overview.getComponent().getClassName());

        ConfigurationOverviewActivity rows = Robolectric.buildActivity(ConfigurationOverviewActivity.class, overview).setup().get();
        LinearLayout list = (LinearLayout) rows.findViewById(R.id.overview_layout);
        assertTrue(list.getChildCount() > 10);
        assertEquals("debug:false", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("PackageName:com.arcapps.i", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
