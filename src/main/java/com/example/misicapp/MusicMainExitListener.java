/*
 * Click handler that finishes MusicMainActivity when its bound view is tapped.
 */
package com.example.misicapp;

import android.view.View;

class MusicMainExitListener implements View.OnClickListener {
	final MusicMainActivity activity;

	MusicMainExitListener(MusicMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
