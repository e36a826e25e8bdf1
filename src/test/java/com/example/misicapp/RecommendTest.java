package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.row;
import static com.example.misicapp.MusicTestSupport.tapMenu;
import static com.example.misicapp.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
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

/** Membership answers; each pack button opens its monthly pack; the order button states whether it is ordered. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Before
    public void unpaid() {
        BillingAccount.reset();
    }

    @Test
    public void membershipAndMonthlyPacks() throws Exception {
        MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        hub.findViewById(R.id.button3).performClick();
        waitFor(() -> "开通失败".equals(ShadowToast.getTextOfLatestToast()));

        hub.findViewById(R.id.button5).performClick();
        Intent pack = shadowOf(hub).getNextStartedActivity();
        assertEquals(BaoyueActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("2", pack.getStringExtra("flag"));
        assertEquals("2", pack.getStringExtra("baoyueid"));

        BaoyueActivity screen = Robolectric.buildActivity(BaoyueActivity.class, pack).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.baoyue_listview);
        assertEquals("国粹戏曲19元包", ((TextView) list.findViewById(R.id.textView2)).getText().toString());
        assertEquals(R.drawable.baoyue_bg2, shadowOf(list.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        assertEquals(41, list.getAdapter().getCount()); // header + 40 songs
        final Button order = screen.actionButton;
        waitFor(order::hasOnClickListeners); // not ordered yet: the button orders
        order.performClick();
        waitFor(() -> "订购失败".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 1).findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout4);
        assertEquals("未订购该包月业务，无法下载全曲", ShadowToast.getTextOfLatestToast());

        BillingAccount.setPaid(true);
        order.performClick();
        waitFor(() -> "订购成功".equals(ShadowToast.getTextOfLatestToast()));
        BaoyueActivity again = Robolectric.buildActivity(BaoyueActivity.class, pack).setup().get();
        waitFor(() -> "你已经订购此产品".equals(again.actionButton.getText().toString()));
        assertEquals(false, again.actionButton.isClickable());
    }
}
