/*
 * Downloads the purchased full song on a background thread through the panel's downloadFile,
 * naming the file after the song at the listener's position.
 */
package com.example.misicapp;

import android.util.Log;

import com.cmsc.cmmusic.common.data.MusicInfo;

class FullSongUrlDownloadThread extends Thread {
    final FullSongPurchaseCallback callback;
    final String downloadUrl;

    FullSongUrlDownloadThread(FullSongPurchaseCallback fullsongpurchasecallback, String url) {
        callback = fullsongpurchasecallback;
        downloadUrl = url;
    }

    @Override
    public void run() {
        // Failures are logged and the thread simply ends.
        try {
            // The song name is read from the list when the thread runs, not when the thread was
            // created.
            callback.listener.panel.downloadFile(callback.listener.handler, downloadUrl, ((MusicInfo)callback.listener.songs.get(callback.listener.position)).getSongName());
            return;
        }
        catch (Exception e) {
            Log.e("FullSongUrlDownloadThread", "Full song download failed", e);
            return;
        }
    }
}
