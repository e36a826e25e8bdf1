package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.latestPopup;
import static com.example.misicapp.MusicTestSupport.row;
import static com.example.misicapp.MusicTestSupport.tapMenu;
import static com.example.misicapp.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.BillingAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search lists the songs found for a keyword, warns on an empty keyword and no network, and a result opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void unpaid() {
        BillingAccount.reset();
    }

    @Test
    public void searchFindsSongsAndOpensTheirMenu() throws Exception {
        MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        EditText keyword = (EditText) hub.findViewById(R.id.search_editText);
        final ListView results = (ListView) hub.findViewById(R.id.search_listView);

        keyword.setText("   ");
        hub.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        keyword.setText(" 林芯仪 ");
        hub.findViewById(R.id.search_btn).performClick();
        waitFor(() -> results.getAdapter() != null);
        assertEquals(3, results.getAdapter().getCount());
        assertEquals("以后以后", ((TextView) row(results, 0).findViewById(R.id.search_tv_songname)).getText().toString());
        assertEquals("林芯仪", ((TextView) row(results, 0).findViewById(R.id.search_tv_singername)).getText().toString());

        results.performItemClick(row(results, 1), 1, 1);
        assertTrue(latestPopup().isShowing());
        assertEquals("已读我的已读不回", ((TextView) latestPopup().getContentView().findViewById(R.id.menu_gequ)).getText().toString());
        tapMenu(R.id.relativeLayout6);
        Intent play = shadowOf(hub).getNextStartedActivity();
        assertEquals("600907000008609092", play.getStringExtra("musicid"));

        keyword.setText("no such song");
        hub.findViewById(R.id.search_btn).performClick();
        waitFor(() -> "没有找到内容".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        keyword.setText("DJGO");
        hub.findViewById(R.id.search_btn).performClick();
        assertEquals("请检查网络！", ShadowToast.getTextOfLatestToast());
    }
}
