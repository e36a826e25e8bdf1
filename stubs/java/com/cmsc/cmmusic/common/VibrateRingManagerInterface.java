// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: vibrate-ring
// downloads. A download URL is handed out only when the billing account pays (see BillingAccount).
package com.cmsc.cmmusic.common;

import android.content.Context;

public class VibrateRingManagerInterface {
    public static void queryVibrateRingDownloadUrl(Context context, String musicId, CMMusicCallback callback) {
        MusicService.answer(callback, DownloadGrant.forSong("vibrate", musicId, "震铃"));
    }
}
