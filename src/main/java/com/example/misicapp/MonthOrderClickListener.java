/*
 * Click handler that calls CPManagerInterface.openCPMonth with the outer activity, a fixed string
 * identifier and that activity's baoyueId, with the result going to ResultToastCallback.
 */
package com.example.misicapp;

import android.view.View;

import com.cmsc.cmmusic.common.CPManagerInterface;

class MonthOrderClickListener implements View.OnClickListener {
	final BaoyueHandler activity;

	MonthOrderClickListener(BaoyueHandler activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		CPManagerInterface.openCPMonth(activity.activity, "600927020000005049",
				activity.activity.baoyueId,
				new ResultToastCallback(this));
	}
}
