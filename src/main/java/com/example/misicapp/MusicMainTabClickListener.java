/*
 * Click handler for one tab: it sets MusicMainActivity's pager to the fixed index it was built
 * with.
 */
package com.example.misicapp;

import android.view.View;

class MusicMainTabClickListener implements View.OnClickListener {
	final MusicMainActivity activity;

	private int index = 0;

	public MusicMainTabClickListener(MusicMainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
