package com.example.misicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.AppTestRunner;
import com.mivavik.wifi.ui.HomeActivity;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The home title bar's music logo opens the hub, whose tabs switch by tap and by swipe; cursor and colours follow; back and close finish. */
@RunWith(AppTestRunner.class)
public class MusicHubTest {
    private static final int[] TABS = {R.id.tv_hot, R.id.tv_ranking, R.id.tv_search, R.id.tv_recommend};

    @After
    public void stopServer() {
        AppServer.stopRunning();
    }

    @Test
    public void tabsFollowTapsAndSwipes() throws Exception {
        // reached from the home title bar's music logo
        AppServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View logo = home.findViewById(R.id.titlebar_sp);
        assertEquals(View.VISIBLE, logo.getVisibility());
        logo.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MusicMainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.pvr_user_pager);
        // tab index i shows page i and is the only highlighted tab
        for (int tab : new int[] {2, 0, 3, 1}) {
            hub.findViewById(TABS[tab]).performClick();
            assertEquals(tab, pager.getCurrentItem());
            assertHighlighted(hub, tab);
        }
        pager.setCurrentItem(2, true); // a swipe settles the same way
        assertHighlighted(hub, 2);
        assertTrue(hub.findViewById(R.id.cursor).getAnimation() instanceof TranslateAnimation);

        hub.findViewById(R.id.back).performClick();
        assertTrue(hub.isFinishing());
        MusicMainActivity other = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        other.findViewById(R.id.textView1).performClick();
        assertTrue(other.isFinishing());
    }

    private static void assertHighlighted(MusicMainActivity hub, int selected) {
        for (int i = 0; i < TABS.length; i++) {
            int colour = ((TextView) hub.findViewById(TABS[i])).getCurrentTextColor();
            assertEquals(i == selected ? 0xff0080ff : 0xff303030, colour);
        }
    }
}
