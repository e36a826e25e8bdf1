/*
 * Handles a tap on the full-song item of a SongMenuPopup: it dismisses the popup and requests the
 * download URL for the song at position in songs. The FullSongPurchaseCallback it passes later
 * reads this listener's panel, handler, songs and position to save the file.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.FullSongManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

class FullSongPurchaseClickListener implements View.OnClickListener {
    final SongMenuPopup panel;
    final PopupWindow popup;
    final Context context;
    final List songs;
    final int position;
    final Handler handler;

    FullSongPurchaseClickListener(SongMenuPopup songmenupopup, PopupWindow popupwindow, Context context, List list, int index, Handler handler) {
        panel = songmenupopup;
        popup = popupwindow;
        this.context = context;
        songs = list;
        position = index;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // songs is a raw List, so the element is cast to MusicInfo; position must be a valid index
        // or get throws.
        FullSongManagerInterface.getFullSongDownloadUrl(context, ((MusicInfo) songs.get(position)).getMusicId(), new FullSongPurchaseCallback(this));
    }
}
