package com.mivavik.wifi.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The blacklist lists the blacklisted APs and removes one; empty, it shows its placeholder. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private static AccessPoint ap(String ssid) {
        APInfo info = new APInfo();
        info.ssid = ssid;
        info.bssid = "00:11:22:33:44:5" + ssid.length();
        return new AccessPoint(info);
    }

    @Test
    public void listsAndRemoves() {
        // The controller is app-wide: start from an empty blacklist.
        WifiController.getInstance().getConnectedAps().clear();
        AccessPoint first = ap("Lobby");
        WifiController.getInstance().connectAp(first);
        WifiController.getInstance().connectAp(ap("Airport"));
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) screen.findViewById(R.id.black_list_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Lobby", ((TextView) list.getChildAt(0).findViewById(R.id.black_list_item_name)).getText().toString());
        assertEquals("Airport", ((TextView) list.getChildAt(1).findViewById(R.id.black_list_item_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.black_list_delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, WifiController.getInstance().getConnectedAps().size());
        assertEquals("Airport", WifiController.getInstance().getConnectedAps().get(0).info.ssid);

        list.getChildAt(0).findViewById(R.id.black_list_delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.black_list_default).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
