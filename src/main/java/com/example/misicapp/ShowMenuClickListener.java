/*
 * Shows the song menu popup for one list row, built from the adapter's items, the row position
 * captured at bind time and the adapter's handler.
 */
package com.example.misicapp;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class ShowMenuClickListener implements View.OnClickListener {
	final MusicListAdapter adapter;
	final int position;
	final ViewHolder holder;

	ShowMenuClickListener(MusicListAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View v) {
		int itemPosition = position;
		SongMenuPopup sp = new SongMenuPopup();
		PopupWindow popupWindow = sp.showSongMenu(MusicMainActivity.context,
				adapter.items, itemPosition, adapter.handler);
		// The button supplies only the window token; with zero offsets the popup sits at the
		// bottom centre of the window.
		popupWindow.showAtLocation(holder.moreButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
