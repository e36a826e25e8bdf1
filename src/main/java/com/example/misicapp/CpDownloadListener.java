/*
 * Click handler for the vibrate-ring row of the monthly-package menu. It closes the popup, records
 * the selected song on the popup, and asks the CP SDK for a download URL. The answer comes back
 * through a CpDownloadCallback tied to this listener, which reaches songMenu.handler through it.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.CPManagerInterface;

import java.util.List;

class CpDownloadListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final String cpCode;
    final PopupWindow window;
    final int position;
    final Context context;

    CpDownloadListener(SongMenuPopup songMenu, PopupWindow window, String cpCode, List songList, int position, Context context) {
		this.songMenu = songMenu;
		this.window = window;
		this.cpCode = cpCode;
		this.songList = songList;
		this.position = position;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		System.out.println("test" + cpCode);
		System.out.println("test" + ((SongItem) songList.get(position))
				.getCpCode());
		// currentSongId receives the song name here, while CpFullSongListener stores the music id
		// in the same field.
		songMenu.currentSongId = ((SongItem) songList.get(position))
				.getSongName();
		// songList elements must be SongItem instances, and position must index the list or the
		// lookup throws after the popup is already dismissed.
		CPManagerInterface.queryCPVibrateRingDownloadUrl(context, cpCode,
				((SongItem) songList.get(position)).getMusicId(), "1",
				new CpDownloadCallback(this));
	}
}
