/*
 * Click handler for the full-song row of the regular menu. It closes the popup and asks
 * FullSongManagerInterface for the selected song's download URL. The FullSongUrlCallback it passes
 * later reads this listener's context, handler, list and position.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.FullSongManagerInterface;

import java.util.List;

class FullSongUrlListener implements View.OnClickListener {

    final List songList;
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final Context context;
    final int position;
    /**
     * downloadFile posts message 111 to this handler once writing finishes.
     */
    final Handler handler;

    FullSongUrlListener(SongMenuPopup songMenu, PopupWindow window, Context context, List songList, int position, Handler handler) {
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
		FullSongManagerInterface.getFullSongDownloadUrl(context,
				((SongItem) songList.get(position)).getMusicId(),
				new FullSongUrlCallback(this));

	}
}
