/*
 * Saves the vibrate ring on a background thread through the builder's downloadFile. The file is
 * named after the listener's song, and completion is reported to the listener's handler; any
 * exception ends the thread silently.
 */
package com.example.misicapp;

class VibrateRingDownloadThread extends Thread {
    final VibrateRingCallback callback;
    final String downloadUrl;

    VibrateRingDownloadThread(VibrateRingCallback vibratingcallback, String url) {
        callback = vibratingcallback;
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
