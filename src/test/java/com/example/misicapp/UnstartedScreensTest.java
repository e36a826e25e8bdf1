package com.example.misicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.init.InitCmmInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pay1Activity.class)
                .putExtra("severid", "600927020000006691").putExtra("musicid", "600902000009452938");
        final Pay1Activity pay1 = Robolectric.buildActivity(Pay1Activity.class, intent).setup().get();
        assertNotNull(pay1.findViewById(R.id.relativeLayout4));
        Thread.sleep(200); // its URL query runs on a thread of its own; the answer comes back on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!pay1.isFinishing());
    }
}
