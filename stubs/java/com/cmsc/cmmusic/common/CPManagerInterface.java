// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: monthly packs
// of a content provider (CP). A pack is ordered only when the billing account pays (see
// BillingAccount); its downloads need the pack ordered.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;

public class CPManagerInterface {
    /** Orders the pack; definedSeq is the caller's own order reference. */
    public static void openCPMonth(Context context, String serviceId, String definedSeq, CMMusicCallback callback) {
        OrderResult result = MusicService.notReadyOrder();
        if (result == null) {
            if (!Catalog.get().cpServices.containsKey(serviceId)) {
                result = MusicService.refused(MusicService.NO_SERVICE, "包月业务不存在");
            } else if (BillingAccount.isSubscribed(serviceId)) {
                result = MusicService.order(true, "你已经订购此产品");
            } else if (!BillingAccount.isPaid()) {
                result = MusicService.order(false, "未完成支付，包月订购失败");
            } else {
                BillingAccount.subscribe(serviceId);
                result = MusicService.order(true, "包月订购成功");
            }
        }
        MusicService.answer(callback, result);
    }

    /** Synchronous: "000000" when the pack is ordered. */
    public static Result queryCPMonth(Context context, String serviceId) {
        Result notReady = MusicService.notReady();
        if (notReady != null) {
            return notReady;
        }
        if (!Catalog.get().cpServices.containsKey(serviceId)) {
            return new Result(MusicService.NO_SERVICE, "包月业务不存在");
        }
        if (!BillingAccount.isSubscribed(serviceId)) {
            return new Result(MusicService.NOT_SUBSCRIBED, "未订购");
        }
        return new Result(MusicService.OK, "已订购");
    }

    public static void queryCPVibrateRingDownloadUrl(Context context, String serviceId, String musicId, String flag,
            CMMusicCallback callback) {
        MusicService.answer(callback, DownloadGrant.forPack("vibrate", serviceId, musicId, "震铃"));
    }

    public static void queryCPFullSongDownloadUrl(Context context, String serviceId, String musicId, String flag,
            CMMusicCallback callback) {
        MusicService.answer(callback, DownloadGrant.forPack("full", serviceId, musicId, "全曲"));
    }
}
