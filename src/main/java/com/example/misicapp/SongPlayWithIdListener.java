/*
 * Play-row handler for the SongItem menu built by showSongMenu. It behaves like SongPlayListener:
 * it dismisses the popup and launches Play_Activity with "musicid" and "musicname" taken from
 * songList at position.
 */
package com.example.misicapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

class SongPlayWithIdListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final int position;
    final Context context;

    SongPlayWithIdListener(SongMenuPopup songMenu, PopupWindow window, List songList, int position, Context context) {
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
		// Each extra re-reads the list element, so a position beyond the list throws
		// IndexOutOfBoundsException after the popup is already dismissed.
		myintent.putExtra("musicid", ((SongItem) songList.get(position))
				.getMusicId());
		System.out.println("songurl"+((SongItem) songList.get(position))
				.getMusicId());
		myintent.putExtra("musicname", ((SongItem) songList.get(position))
				.getSongName());
		myintent.setClass(context, Play_Activity.class);
		context.startActivity(myintent);
	}
}
