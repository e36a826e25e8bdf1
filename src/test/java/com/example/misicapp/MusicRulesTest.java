package com.example.misicapp;

import static com.example.misicapp.MusicTestSupport.row;
import static com.example.misicapp.MusicTestSupport.tapMenu;
import static com.example.misicapp.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.BillingAccount;
import com.cmsc.cmmusic.common.MusicQueryInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Download rules: a granted download is saved as DownFile/<song name>.mp3; a name leaving DownFile is refused. */
@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {
    @After
    public void unpaid() {
        BillingAccount.reset();
    }

    @Test
    public void paidDownloadIsSavedUnderTheSongName() throws Exception {
        BillingAccount.setPaid(true);
        MusicMainActivity hub = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        ListView list = (ListView) hub.findViewById(R.id.hot_listView);
        row(list, 0).findViewById(R.id.hot_more).performClick();
        tapMenu(R.id.relativeLayout4);
        assertEquals("全曲下载地址已获取", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已下载到"));
        File saved = new File(Environment.getExternalStorageDirectory(), "DownFile/Summer Breeze.mp3");
        assertTrue(saved.length() > 44); // the content server's file, not an empty one
    }

    @Test
    public void nameLeavingTheDownloadFolderIsRefused() throws Exception {
        Robolectric.buildActivity(MusicMainActivity.class).setup();
        String url = MusicQueryInterface.getMusicInfoByMusicId(MusicMainActivity.context, "600907000009877671")
                .getMusicInfo().getSongListenDir();
        final List<Integer> posted = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(msg.what);
            }
        };
        new SongMenuPopup().downloadFile(handler, url, "../escaped");
        new SongMenuPopupBuilder().downloadFile(handler, url, "../escaped");
        new SongMenuPopup().downloadFile(handler, url, "inside");
        waitFor(() -> !posted.isEmpty());
        assertEquals("[111]", posted.toString());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escaped.mp3").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DownFile/inside.mp3").length() > 44);
    }
}
