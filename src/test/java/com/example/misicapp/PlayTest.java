package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.init.InitCmmInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Play fetches the song's stream URL and hands it to a player. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Test
    public void playHandsTheStreamToAPlayer() throws Exception {
        InitCmmInterface.initSDK(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Play_Activity.class)
                .putExtra("musicid", "600902000009452002").putExtra("musicname", "你等不到的爱");
        final Play_Activity play = Robolectric.buildActivity(Play_Activity.class, intent).setup().get();
        assertEquals("你等不到的爱", ((TextView) play.findViewById(R.id.textView1)).getText().toString());
        waitFor(play::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the wait dialog is closed
        Intent player = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("audio/*", player.getType());
        assertTrue(player.getDataString(), player.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/cmmusic/listen/600902000009452002\\.wav"));
    }
}
