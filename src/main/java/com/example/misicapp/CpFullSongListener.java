/*
 * Click handler for the full-song row of the monthly-package menu. It dismisses the popup and
 * stores the chosen song's music id in currentSongId. It then queries the CP full-song download
 * URL with the given cpCode, and the answer arrives through CpFullSongCallback.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.CPManagerInterface;

import java.util.List;

class CpFullSongListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final int position;
    final Context context;
    final String cpCode;

    CpFullSongListener(SongMenuPopup songMenu, PopupWindow window, List songList, int position, Context context, String cpCode) {
		this.songMenu = songMenu;
		this.window = window;
		this.songList = songList;
		this.position = position;
		this.context = context;
		this.cpCode = cpCode;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// Elements must be SongItem instances; a position outside the list throws
		// IndexOutOfBoundsException before the query is sent.
		songMenu.currentSongId = ((SongItem) songList.get(position)).getMusicId();
		CPManagerInterface.queryCPFullSongDownloadUrl(
				context,
				cpCode,
				((SongItem) songList.get(position)).getMusicId(),
				"1", new CpFullSongCallback(this));
	}
}
