/*
 * Click handler bound to one tab that switches MainActivity's pager to the page index given at
 * construction.
 */
package com.example.misicapp;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	private int index = 0;

	public MainTabClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
