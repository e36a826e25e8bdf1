/*
 * Saves a song on a background thread. It calls downloadFile on the callback's parent listener's
 * songMenu, passing that listener's handler, the given URL and the name of the song at its
 * position in songList. Any exception ends the thread silently.
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.data.MusicInfo;

class SongFileDownloadThread extends Thread {
    final VibrateMusicCallback callback;
    final String downloadUrl;

    SongFileDownloadThread(VibrateMusicCallback vibratemusiccallback, String url)
    {
        this.callback = vibratemusiccallback;
        downloadUrl = url;
    }

    @Override
    public void run()
    {
        try
        {
            callback.parentListener.songMenu.downloadFile(callback.parentListener.handler, downloadUrl, ((MusicInfo)callback.parentListener.songList.get(callback.parentListener.position)).getSongName());
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
