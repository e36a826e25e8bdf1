/*
 * Runs the download for an order result on a background thread: it passes the panel's handler, the
 * result's download URL and the panel's current song id to the panel's downloadMusicFile.
 */
package com.example.misicapp;

import com.cmsc.cmmusic.common.data.OrderResult;

class DownloadResultThread extends Thread {
    final OrderResultHandler resultHandler;
    final OrderResult result;

    DownloadResultThread(OrderResultHandler orderresulthandler, OrderResult orderresult) {
        resultHandler = orderresulthandler;
        result = orderresult;
    }

    @Override
    public void run() {
        try {
            resultHandler.panel.downloadMusicFile(resultHandler.panel.handler, result.getDownUrl(), resultHandler.panel.currentSongId);
            return;
        }
        catch (Exception exception) {
            // Any exception from the download ends the thread without logging.
            return;
        }
    }
}
