/*
 * Click handler for the membership row. It closes the popup, then starts the SDK membership flow;
 * MemberOpenCallback produces the result toast using this listener's context.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cmsc.cmmusic.common.UserManagerInterface;

class MemberOpenListener implements View.OnClickListener {
    final SongMenuPopup songMenu;
    final PopupWindow window;
    final Context context;

    MemberOpenListener(SongMenuPopup songMenu, PopupWindow window, Context context) {
		this.songMenu = songMenu;
		this.window = window;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		UserManagerInterface.openMember(context,
				new MemberOpenCallback(this));
	}
}
