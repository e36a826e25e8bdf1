// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: one song of the
// catalog with its singer picture and listen (stream) URLs.
package com.cmsc.cmmusic.common.data;

public class MusicInfo {
    private final String musicId;
    private final String songName;
    private final String singerName;
    private final String singerPicDir;
    private final String songListenDir;

    public MusicInfo(String musicId, String songName, String singerName, String singerPicDir, String songListenDir) {
        this.musicId = musicId;
        this.songName = songName;
        this.singerName = singerName;
        this.singerPicDir = singerPicDir;
        this.songListenDir = songListenDir;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerPicDir() {
        return singerPicDir;
    }

    public String getSongListenDir() {
        return songListenDir;
    }
}
