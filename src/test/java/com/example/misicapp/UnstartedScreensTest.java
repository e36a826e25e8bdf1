package com.example.misicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.BillingAccount;
import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.init.InitCmmInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** MainActivity, Test1Activity and Pay1Activity, which nothing in the app starts, open and work. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    @Test
    public void mainTest1AndPay1Open() throws Exception {
        InitCmmInterface.exitApp(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(InitCmmInterface.isInitialized());
        assertSame(main, MusicMainActivity.context); // the hosted tabs have their context
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pvr_user_pager)).getCurrentItem());
        assertEquals(0xffff1493, ((TextView) main.findViewById(R.id.tv_search)).getCurrentTextColor());
        assertEquals(0xff303030, ((TextView) main.findViewById(R.id.tv_hot)).getCurrentTextColor());
        main.findViewById(R.id.back).performClick();
        assertTrue(main.isFinishing());

        Test1Activity test1 = Robolectric.buildActivity(Test1Activity.class).setup().get();
        test1.findViewById(R.id.button1).performClick();
        assertEquals(MusicMainActivity.class.getName(), shadowOf(test1).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test1.isFinishing());

        // With the pack ordered, Pay1Activity saves the song under its name and reports it.
        BillingAccount.setPaid(true);
        CPManagerInterface.openCPMonth(main, "600927020000006691", "1", result -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pay1Activity.class)
                .putExtra("severid", "600927020000006691").putExtra("musicid", "600902000009452938")
                .putExtra("musicname", "Pay1 Song");
        final Pay1Activity pay1 = Robolectric.buildActivity(Pay1Activity.class, intent).setup().get();
        assertNotNull(pay1.findViewById(R.id.relativeLayout4));
        MusicTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已下载到"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DownFile/Pay1 Song.mp3").length() > 44);
        assertTrue(!pay1.isFinishing());
    }

    @After
    public void unpaid() {
        BillingAccount.reset();
    }
}
