/*
 * Click handler for the play row of the monthly-package menu. It closes the popup, then starts
 * Play_Activity with the selected SongItem's song name in the "musicname" extra.
 */
package com.example.misicapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

class SongPlayListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final int position;
    final Context context;

    SongPlayListener(SongMenuPopup songMenu, PopupWindow window, List songList, int position, Context context) {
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
		// The "musicid" extra carries the item's music id; Play_Activity looks its listen URL up
		// from it.
		myintent.putExtra("musicid", ((SongItem) songList.get(position))
				.getMusicId());
		// This log line prints the music id under the songurl label and has no effect on the
		// intent.
		System.out.println("songurl"+((SongItem) songList.get(position))
				.getMusicId());
		myintent.putExtra("musicname", ((SongItem) songList.get(position))
				.getSongName());
		// The explicit target is Play_Activity, and startActivity is called on the same context
		// given at construction.
		myintent.setClass(context, Play_Activity.class);
		context.startActivity(myintent);
	}
}
