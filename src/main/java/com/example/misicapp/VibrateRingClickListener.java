/*
 * Handles a tap on the vibrate ring item of a SongMenuPopupBuilder popup: it dismisses the popup
 * and asks the SDK for the song's vibrate ring download URL, using MusicMainActivity's static
 * context. The VibrateRingCallback it passes later uses this listener's context, handler, song
 * name and builder.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.VibrateRingManagerInterface;

class VibrateRingClickListener implements View.OnClickListener {
    final SongMenuPopupBuilder builder;
    final PopupWindow popup;
    final String songId;
    final Context context;
    final Handler handler;
    final String songName;

    VibrateRingClickListener(SongMenuPopupBuilder songmenupopupbuilder, PopupWindow popupwindow, String musicId, Context context, Handler handler, String musicName) {
        builder = songmenupopupbuilder;
        popup = popupwindow;
        songId = musicId;
        this.context = context;
        this.handler = handler;
        songName = musicName;
    }

    public void onClick(View view) {
        popup.dismiss();
        VibrateRingManagerInterface.queryVibrateRingDownloadUrl(MusicMainActivity.context, songId, new VibrateRingCallback(this));
    }
    
}
