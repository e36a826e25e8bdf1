// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: ringback-tone
// orders. The order goes through only when the billing account pays (see BillingAccount).
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;

public class RingbackManagerInterface {
    public static void buyRingBack(Context context, String musicId, CMMusicCallback callback) {
        OrderResult result = MusicService.notReadyOrder();
        if (result == null) {
            if (Catalog.get().songs.get(musicId) == null) {
                result = MusicService.refused(MusicService.NO_SONG, "歌曲不存在");
            } else if (!BillingAccount.isPaid()) {
                result = MusicService.order(false, "未完成支付，彩铃订购失败");
            } else {
                result = MusicService.order(true, "彩铃订购成功");
            }
        }
        MusicService.answer(callback, result);
    }
}
