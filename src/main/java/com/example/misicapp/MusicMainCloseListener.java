/*
 * Click handler that finishes MusicMainActivity, the same action MusicMainExitListener takes.
 */
package com.example.misicapp;

import android.view.View;

class MusicMainCloseListener implements View.OnClickListener {
	final MusicMainActivity activity;

	MusicMainCloseListener(MusicMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
