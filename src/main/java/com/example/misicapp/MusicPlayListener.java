/*
 * Click handler for the play row of the MusicInfo menu. It closes the popup and starts
 * Play_Activity, passing the selected item's music id and song name as the "musicid" and
 * "musicname" extras.
 */
package com.example.misicapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

class MusicPlayListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final int position;
    final Context context;

    MusicPlayListener(SongMenuPopup songMenu, PopupWindow window, List songList, int position, Context context) {
		this.songMenu = songMenu;
		this.window = window;
		this.songList = songList;
		this.position = position;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		Intent myintent = new Intent();
		// Here the list holds MusicInfo objects rather than SongItem, so each element must be a
		// MusicInfo instance.
		myintent.putExtra("musicid", ((MusicInfo) songList.get(position))
				.getMusicId());
		myintent.putExtra("musicname", ((MusicInfo) songList.get(position))
				.getSongName());
		myintent.setClass(context, Play_Activity.class);
		context.startActivity(myintent);
	}
}
