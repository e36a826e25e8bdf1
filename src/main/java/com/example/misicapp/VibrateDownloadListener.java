/*
 * Click handler for the vibrate-ring row of the SongItem menu. It closes the popup and queries the
 * vibrate-ring download URL for the selected music id. VibrateDownloadCallback and its thread
 * later read this listener's fields to find the handler and the file name.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.VibrateRingManagerInterface;

import java.util.List;

class VibrateDownloadListener implements View.OnClickListener {

    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final Context context;
    final int position;
    /**
     * Passed on to downloadFile, which posts message 111 to it after the file is written.
     */
    final Handler handler;

    VibrateDownloadListener(SongMenuPopup songMenu, PopupWindow window, Context context, List songList, int position, Handler handler) {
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
		VibrateRingManagerInterface.queryVibrateRingDownloadUrl(context,
				((SongItem) songList.get(position)).getMusicId(),
				new VibrateDownloadCallback(this));
	}
}
