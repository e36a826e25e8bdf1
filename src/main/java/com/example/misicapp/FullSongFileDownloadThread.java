/*
 * Saves a full song on a background thread through the builder's downloadFile, passing the
 * listener's handler, the URL and the song name for the file name; any exception ends the thread
 * silently.
 */
package com.example.misicapp;

class FullSongFileDownloadThread extends Thread {
    final FullSongDownloadCallback callback;
    final String downloadUrl;

    FullSongFileDownloadThread(FullSongDownloadCallback fullsongdownloadcallback, String url) {
        callback = fullsongdownloadcallback;
        downloadUrl = url;
    }

    public void run() {
        try {
            callback.listener.builder.downloadFile(callback.listener.handler, downloadUrl, callback.listener.songName);
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
