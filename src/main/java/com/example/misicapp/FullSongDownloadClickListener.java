/*
 * Handles a tap on the full-song item of a SongMenuPopupBuilder popup: it dismisses the popup and
 * asks the SDK for the song's download URL. The FullSongDownloadCallback it passes later reads
 * this listener's context, handler, song name and builder to show the result and save the file.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.FullSongManagerInterface;

class FullSongDownloadClickListener implements View.OnClickListener {
    final SongMenuPopupBuilder builder;
    final PopupWindow popup;
    final String songId;
    final Context context;
    final Handler handler;
    final String songName;

    FullSongDownloadClickListener(SongMenuPopupBuilder songmenupopupbuilder, PopupWindow popupwindow, String musicId, Context context, Handler handler, String musicName) {
        builder = songmenupopupbuilder;
        popup = popupwindow;
        songId = musicId;
        this.context = context;
        this.handler = handler;
        songName = musicName;
    }

    public void onClick(View view) {
        popup.dismiss();
        // The SDK call gets MusicMainActivity's static context; the stored context is read only by
        // the callback for its toast.
        FullSongManagerInterface.getFullSongDownloadUrl(MusicMainActivity.context, songId, new FullSongDownloadCallback(this));
    }
    
}
