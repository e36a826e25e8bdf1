/*
 * Vibrate-ring click handler for the MusicInfo-based menu. It dismisses the popup, then queries
 * the download URL for the selected item's music id. VibrateMusicCallback receives the result and
 * reaches back through this listener for the context.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

class VibrateMusicListener implements View.OnClickListener {

    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final Context context;
    final int position;
    final Handler handler;

    VibrateMusicListener(SongMenuPopup songMenu, PopupWindow window, Context context, List songList, int position, Handler handler) {
		this.songMenu = songMenu;
		this.window = window;
		this.context = context;
		this.songList = songList;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		// Elements must be MusicInfo instances, and position is read only once here, before the
		// query is sent.
		VibrateRingManagerInterface.queryVibrateRingDownloadUrl(context,
				((MusicInfo) songList.get(position)).getMusicId(),
				new VibrateMusicCallback(this));
	}
}
