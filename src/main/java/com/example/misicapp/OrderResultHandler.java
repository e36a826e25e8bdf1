/*
 * Handles messages for a SongMenuPopup on the thread whose looper the handler was created on. Code
 * 1 carries an OrderResult: its message is shown, and a download URL, if present, starts a
 * DownloadResultThread. Code 112 shows a toast naming the panel's download directory.
 */
package com.example.misicapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.OrderResult;

class OrderResultHandler extends Handler {
    final SongMenuPopup panel;

    OrderResultHandler(SongMenuPopup songmenupopup) {
        panel = songmenupopup;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    OrderResult result = (OrderResult) message.obj;
                    if (result != null) {
                        // Any result code other than "000000" only shows the result message, and
                        // no download starts.
                        if (!result.getResCode().toString().equals("000000")) {
                            Toast.makeText(panel.context, result.getResMsg(), Toast.LENGTH_LONG).show();
                            break;
                        }
                        // A result with code "000000" but a null or empty URL shows nothing and
                        // starts no download.
                        if (result.getDownUrl() != null && result.getDownUrl().length() > 0) {
                            Toast.makeText(panel.context, result.getResMsg(), Toast.LENGTH_LONG).show();
                            new DownloadResultThread(this, result).start();
                        }
                    }
                }
                break;
            case 112:
                Toast.makeText(MusicMainActivity.context, "\u5DF2\u4E0B\u8F7D\u5230" + panel.downloadDir, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
