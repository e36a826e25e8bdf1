/*
 * Handles a tap on the third chart by starting ChartThirdLoadThread, with no loading message.
 */
package com.example.misicapp;

import android.view.View;

class ChartThirdClickListener implements View.OnClickListener {
	final RankingFragment fragment;

	ChartThirdClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		new ChartThirdLoadThread(this).start();
	}
}
