// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the content
// queries, answered synchronously (callers run them off the main thread) from the catalog.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicInfoResult;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.common.data.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicQueryInterface {
    public static ChartListRsp getChartInfo(Context context, int pageNo, int count) {
        Result notReady = MusicService.notReady();
        if (notReady != null) {
            return new ChartListRsp(notReady.getResCode(), notReady.getResMsg(), Collections.<ChartInfo>emptyList());
        }
        List<ChartInfo> charts = new ArrayList<ChartInfo>();
        for (String code : Catalog.get().charts.keySet()) {
            charts.add(new ChartInfo(code));
        }
        List<ChartInfo> page = MusicService.page(charts, pageNo, count);
        if (page == null) {
            return new ChartListRsp(MusicService.BAD_ARGUMENT, "分页参数错误", Collections.<ChartInfo>emptyList());
        }
        return new ChartListRsp(MusicService.OK, "成功", page);
    }

    public static MusicListRsp getMusicsByChartId(Context context, String chartCode, int pageNo, int count) {
        Result notReady = MusicService.notReady();
        if (notReady != null) {
            return songs(notReady.getResCode(), notReady.getResMsg(), null);
        }
        List<String> ids = Catalog.get().charts.get(chartCode);
        if (ids == null) {
            return songs(MusicService.NO_CHART, "榜单不存在", null);
        }
        List<Catalog.Song> chart = new ArrayList<Catalog.Song>();
        for (String id : ids) {
            chart.add(Catalog.get().songs.get(id));
        }
        return page(chart, pageNo, count);
    }

    /** keyword arrives URL-encoded; the only search type served is "歌曲" (songs). */
    public static MusicListRsp getMusicsByKey(Context context, String keyword, String type, int pageNo, int count) {
        Result notReady = MusicService.notReady();
        if (notReady != null) {
            return songs(notReady.getResCode(), notReady.getResMsg(), null);
        }
        if (!"歌曲".equals(type)) {
            return songs(MusicService.BAD_ARGUMENT, "不支持的查询类型", null);
        }
        String key;
        try {
            key = URLDecoder.decode(keyword, "UTF-8").trim();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            key = "";
        }
        if (key.length() == 0) {
            return songs(MusicService.BAD_ARGUMENT, "关键字为空", null);
        }
        List<Catalog.Song> found = Catalog.get().search(key);
        if (found.isEmpty()) {
            return songs(MusicService.NOTHING_FOUND, "没有找到内容", null);
        }
        return page(found, pageNo, count);
    }

    public static MusicInfoResult getMusicInfoByMusicId(Context context, String musicId) {
        Result notReady = MusicService.notReady();
        if (notReady != null) {
            return new MusicInfoResult(notReady.getResCode(), notReady.getResMsg(), null);
        }
        Catalog.Song song = Catalog.get().songs.get(musicId);
        if (song == null) {
            return new MusicInfoResult(MusicService.NO_SONG, "歌曲不存在", null);
        }
        return new MusicInfoResult(MusicService.OK, "成功", MusicService.info(song));
    }

    private static MusicListRsp page(List<Catalog.Song> all, int pageNo, int count) {
        List<Catalog.Song> page = MusicService.page(all, pageNo, count);
        if (page == null) {
            return songs(MusicService.BAD_ARGUMENT, "分页参数错误", null);
        }
        return songs(MusicService.OK, "成功", page);
    }

    private static MusicListRsp songs(String code, String msg, List<Catalog.Song> songs) {
        List<MusicInfo> infos = new ArrayList<MusicInfo>();
        if (songs != null) {
            for (Catalog.Song song : songs) {
                infos.add(MusicService.info(song));
            }
        }
        return new MusicListRsp(code, msg, infos);
    }
}
