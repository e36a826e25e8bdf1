// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the answers to
// download-URL queries, a URL only for a paying account or a subscribed monthly pack.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.OrderResult;

final class DownloadGrant {
    private DownloadGrant() {
    }

    /** A single paid download of a catalog song. */
    static OrderResult forSong(String kind, String musicId, String label) {
        OrderResult refused = MusicService.notReadyOrder();
        if (refused != null) {
            return refused;
        }
        if (Catalog.get().songs.get(musicId) == null) {
            return MusicService.refused(MusicService.NO_SONG, "歌曲不存在");
        }
        if (!BillingAccount.isPaid()) {
            return MusicService.refused(MusicService.UNPAID, "未完成支付，无法下载" + label);
        }
        return granted(kind, musicId, label);
    }

    /** A download from a monthly pack: the song must be in the pack and the pack subscribed. */
    static OrderResult forPack(String kind, String serviceId, String musicId, String label) {
        OrderResult refused = MusicService.notReadyOrder();
        if (refused != null) {
            return refused;
        }
        java.util.List<String> pack = Catalog.get().cpServices.get(serviceId);
        if (pack == null) {
            return MusicService.refused(MusicService.NO_SERVICE, "包月业务不存在");
        }
        if (!pack.contains(musicId)) {
            return MusicService.refused(MusicService.NOT_IN_PACK, "歌曲不在该包月业务中");
        }
        if (!BillingAccount.isSubscribed(serviceId)) {
            return MusicService.refused(MusicService.NOT_SUBSCRIBED, "未订购该包月业务，无法下载" + label);
        }
        return granted(kind, musicId, label);
    }

    private static OrderResult granted(String kind, String musicId, String label) {
        return new OrderResult(MusicService.ORDERED, MusicService.OK, label + "下载地址已获取",
                MusicService.fileUrl(kind, musicId));
    }
}
