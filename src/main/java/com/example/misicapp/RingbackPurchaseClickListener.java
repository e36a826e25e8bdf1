/*
 * Handles a tap on the ringback item of a SongMenuPopupBuilder popup: it dismisses the popup and
 * asks the SDK to buy a ringback for the song id. The call uses MusicMainActivity's static context
 * and passes this listener to the callback, which uses it for the toast context.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.RingbackManagerInterface;

class RingbackPurchaseClickListener implements View.OnClickListener {
    final SongMenuPopupBuilder builder;
    final PopupWindow popup;
    final String songId;
    final Context context;

    RingbackPurchaseClickListener(SongMenuPopupBuilder songMenuPopupBuilder, PopupWindow popupwindow, String musicId, Context context) {
        builder = songMenuPopupBuilder;
        popup = popupwindow;
        songId = musicId;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        RingbackManagerInterface.buyRingBack(MusicMainActivity.context, songId, new RingbackPurchaseCallback(this));
    }
}
