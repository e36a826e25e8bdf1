// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the answer to
// a look-up by music id (musicInfo is null when the id is unknown).
package com.cmsc.cmmusic.common.data;

public class MusicInfoResult extends Result {
    private final MusicInfo musicInfo;

    public MusicInfoResult(String resCode, String resMsg, MusicInfo musicInfo) {
        super(resCode, resMsg);
        this.musicInfo = musicInfo;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }
}
