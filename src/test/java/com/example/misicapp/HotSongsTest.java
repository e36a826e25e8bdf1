package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.latestPopup;
import static com.example.misicapp.MusicTestSupport.row;
import static com.example.misicapp.MusicTestSupport.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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


/** The hot songs list with singer pictures, and its song menu answering as the unpaid SDK does. */
@RunWith(RobolectricTestRunner.class)
public class HotSongsTest {
    @Before
    public void unpaid() {
        BillingAccount.reset();
    }

    @Test
    public void hotSongsAndTheirMenu() throws Exception {
        MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        ListView list = (ListView) hub.findViewById(R.id.hot_listView);
        assertEquals(50, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Summer Breeze", ((TextView) first.findViewById(R.id.hot_textView_gequ)).getText().toString());
        assertEquals("DJGO", ((TextView) first.findViewById(R.id.hot_textView_geshou)).getText().toString());
        assertEquals(R.drawable.linxiniyi, pictureOf(row(list, 6)));
        assertEquals(R.drawable.yebingheng, pictureOf(row(list, 9)));

        first.findViewById(R.id.hot_more).performClick();
        assertTrue(latestPopup().isShowing());
        assertEquals("Summer Breeze", ((TextView) latestPopup().getContentView().findViewById(R.id.menu_gequ)).getText().toString());
        tapMenu(R.id.relativeLayout2);
        assertFalse(latestPopup().isShowing());
        assertEquals("彩铃订购失败", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout3);
        assertEquals("未完成支付，无法下载震铃", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout4);
        assertEquals("未完成支付，无法下载全曲", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout5);
        assertEquals("未完成支付，开通会员失败", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout6);
        Intent play = shadowOf(hub).getNextStartedActivity();
        assertEquals(Play_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("600907000009877671", play.getStringExtra("musicid"));
        assertEquals("Summer Breeze", play.getStringExtra("musicname"));
    }

    private static int pictureOf(View row) {
        ImageView picture = (ImageView) row.findViewById(R.id.hot_imageView);
        return shadowOf(picture.getDrawable()).getCreatedFromResId();
    }
}
