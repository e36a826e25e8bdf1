// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: what its
// interfaces share, the result codes, the initialised check, paging, the MusicInfo of a catalog
// song, and the delivery of asynchronous answers on the main thread.
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Looper;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.init.InitCmmInterface;

import java.util.ArrayList;
import java.util.List;

final class MusicService {
    static final String OK = "000000";
    static final String NOT_INITIALISED = "999002";
    static final String BAD_ARGUMENT = "999001";
    static final String UNPAID = "300001";
    static final String NO_SONG = "300002";
    static final String NO_SERVICE = "300003";
    static final String NO_CHART = "300004";
    static final String NOTHING_FOUND = "300005";
    static final String NOT_IN_PACK = "300006";
    static final String NOT_SUBSCRIBED = "300007";

    /** Order answers carry the order status as resCode: "1" ordered, "2" failed. */
    static final int ORDERED = 1;
    static final int FAILED = 2;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MusicService() {
    }

    /** The answer for calls made before initSDK, or null when the SDK is ready. */
    static Result notReady() {
        return InitCmmInterface.isInitialized() ? null : new Result(NOT_INITIALISED, "SDK未初始化");
    }

    static OrderResult order(boolean done, String msg) {
        int status = done ? ORDERED : FAILED;
        return new OrderResult(status, String.valueOf(status), msg, null);
    }

    static OrderResult refused(String code, String msg) {
        return new OrderResult(FAILED, code, msg, null);
    }

    static MusicInfo info(Catalog.Song song) {
        String base = ContentServer.baseUrl() + "/cmmusic/";
        return new MusicInfo(song.id, song.name, song.singer, base + "pic/" + song.id + ".png",
                base + "listen/" + song.id + ".wav");
    }

    /** The URL of a download file of the given kind ("vibrate", "full"). */
    static String fileUrl(String kind, String musicId) {
        return ContentServer.baseUrl() + "/cmmusic/file/" + kind + "/" + musicId + ".wav";
    }

    /** Page pageNo (from 1) of count items, or null when the paging is not valid. */
    static <T> List<T> page(List<T> all, int pageNo, int count) {
        if (pageNo < 1 || count < 1) {
            return null;
        }
        int from = Math.min(all.size(), (pageNo - 1) * count);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** Hands the answer to the callback on the main thread, after the current call returns. */
    static void answer(final CMMusicCallback callback, final Result result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.operationResult(result);
            }
        });
    }

    /** A not-initialised answer as an order result. */
    static OrderResult notReadyOrder() {
        Result r = notReady();
        return r == null ? null : refused(r.getResCode(), r.getResMsg());
    }
}
