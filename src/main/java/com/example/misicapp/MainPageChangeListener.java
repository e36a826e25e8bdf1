/*
 * Keeps the main screen's tab cursor in step with the pager: on each page selection it slides the
 * cursor from the old tab to the new one, then updates the tab highlight and the cursor width.
 */
package com.example.misicapp;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	public MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int index) {
		// lastIndex holds one tab's width and is measured on the first selection, when layout has
		// run; e.g. width 180 and a move from page 0 to 2 animates x from 0 to 360.
		if (activity.lastIndex == 0)
			activity.lastIndex = activity.hotTextView.getWidth();
		TranslateAnimation animation = new TranslateAnimation(
				activity.lastIndex * activity.currentIndex, activity.lastIndex
						* index, 0, 0);
		// Updated only after the animation is built, because the animation's start point needs the
		// old index.
		activity.currentIndex = index;
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
		activity.setTabSelected(index);
		activity.setCursorWidth(activity.lastIndex);
	}
}
