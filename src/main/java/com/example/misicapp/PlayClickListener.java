/*
 * Dismisses the song popup, then starts Play_Activity with the song id and name in the extras
 * "musicid" and "musicname". The context passed in from the popup builder is used to start the
 * activity.
 */
package com.example.misicapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class PlayClickListener implements View.OnClickListener{
    final SongMenuPopupBuilder builder;
    final PopupWindow popup;
    final String musicId;
    final String musicName;
    final Context context;
    PlayClickListener(SongMenuPopupBuilder builder,PopupWindow popup,String musicId,String musicName,Context context){
        this.builder = builder;
        this.popup = popup;
        this.musicId = musicId;
        this.musicName = musicName;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        popup.dismiss();
        Intent intent = new Intent();
        intent.putExtra("musicid", musicId);
        intent.putExtra("musicname", musicName);
        intent.setClass(context, Play_Activity.class);
        context.startActivity(intent);
    }
    
}
