/*
 * Closes the ranking activity by calling finish on it when the attached view is clicked.
 */
package com.example.misicapp;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	 final RankingActivity activity;
	 CloseClickListener(RankingActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void onClick(View view) {
		
		activity.finish();
		
	}

}
