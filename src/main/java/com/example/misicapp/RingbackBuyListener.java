/*
 * Click handler for the ringback purchase row of the SongItem menu. It dismisses the popup and
 * calls RingbackManagerInterface.buyRingBack with the selected item's music id;
 * RingbackBuyCallback reports the outcome.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.RingbackManagerInterface;

import java.util.List;

class RingbackBuyListener implements View.OnClickListener {

	final List songList;
	final SongMenuPopup songMenu;
	final PopupWindow window;
	final Context context;
	final int position;
	RingbackBuyListener(SongMenuPopup songMenu, PopupWindow window,
			Context context, List songList, int position) {
		this.songMenu = songMenu;
		this.window = window;
		this.context = context;
		this.songList = songList;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// songList elements must be SongItem instances, and the popup is already closed if the
		// lookup throws.
		RingbackManagerInterface.buyRingBack(context,
				((SongItem) songList.get(position)).getMusicId(),
				new RingbackBuyCallback(this));
	}
}
