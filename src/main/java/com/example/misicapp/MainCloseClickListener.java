/*
 * Click handler that finishes MainActivity, closing that screen when the bound view is tapped.
 */
package com.example.misicapp;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainCloseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
