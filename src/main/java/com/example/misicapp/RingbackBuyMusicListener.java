/*
 * Ringback purchase click handler for the MusicInfo-based menu. After closing the popup it reads
 * the music id from a MusicInfo element and calls buyRingBack, and RingbackBuyMusicCallback shows
 * the outcome.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

class RingbackBuyMusicListener implements View.OnClickListener {
    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final Context context;
    final int position;

    RingbackBuyMusicListener(SongMenuPopup songMenu, PopupWindow window, Context context, List songList, int position) {
		this.songMenu = songMenu;
		this.window = window;
		this.context = context;
		this.songList = songList;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// The cast means elements of songList must be MusicInfo instances.
		RingbackManagerInterface.buyRingBack(context,
				((MusicInfo) songList.get(position)).getMusicId(),
				new RingbackBuyMusicCallback(this));
		
	}
}
