// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: full-song
// downloads. A download URL is handed out only when the billing account pays (see BillingAccount).
package com.cmsc.cmmusic.common;

import android.content.Context;

public class FullSongManagerInterface {
    public static void getFullSongDownloadUrl(Context context, String musicId, CMMusicCallback callback) {
        MusicService.answer(callback, DownloadGrant.forSong("full", musicId, "全曲"));
    }
}
