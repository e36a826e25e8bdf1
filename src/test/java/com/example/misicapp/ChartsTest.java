package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.latestPopup;
import static com.example.misicapp.MusicTestSupport.row;
import static com.example.misicapp.MusicTestSupport.tapMenu;
import static com.example.misicapp.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.arcapps.i.R;
import com.cmsc.cmmusic.common.BillingAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A chart tile opens its chart's songs (network pictures), whose rows open the song menu. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    @Before
    public void unpaid() {
        BillingAccount.reset();
    }

    @Test
    public void chartTileOpensItsSongList() throws Exception {
        final MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        hub.findViewById(R.id.migujinqubang).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chart = shadowOf(hub).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("1", chart.getStringExtra("flag"));
        assertEquals("jinqu", chart.getStringExtra("chartCode"));

        hub.findViewById(R.id.miguyinyuebang).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals("4", shadowOf(hub).getNextStartedActivity().getStringExtra("flag"));

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, chart).setup().get();
        final ListView list = (ListView) ranking.findViewById(R.id.ranking_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(21, list.getAdapter().getCount()); // header + the chart's 20 songs
        View first = row(list, 1);
        assertEquals("Summer Breeze", ((TextView) first.findViewById(R.id.ranking_textView_gequ)).getText().toString());
        String picture = (String) list.getAdapter().getItem(1);
        assertTrue(picture, picture.matches("http://127\\.0\\.0\\.1:\\d+/cmmusic/pic/600907000009877671\\.png"));
        // the laid-out row fetches the singer picture from the content server
        waitFor(() -> list.getChildCount() > 1 && ((NetworkImageView) list.getChildAt(1)
                .findViewById(R.id.ranking_imageView)).getDrawable() instanceof BitmapDrawable);

        first.findViewById(R.id.ranking_more).performClick();
        assertEquals("DJGO", ((TextView) latestPopup().getContentView().findViewById(R.id.menu_geshou)).getText().toString());
        tapMenu(R.id.relativeLayout5);
        assertEquals("未完成支付，开通会员失败", ShadowToast.getTextOfLatestToast());
        ranking.findViewById(R.id.ranking_back).performClick();
        assertTrue(ranking.isFinishing());
    }
}
