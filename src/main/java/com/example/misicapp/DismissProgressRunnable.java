/*
 * Closes the ranking fragment's progress dialog if one is open and clears the field, so the next
 * ShowProgressRunnable builds a new dialog instead of skipping.
 */
package com.example.misicapp;

class DismissProgressRunnable implements Runnable {
	final RankingFragment fragment;

	DismissProgressRunnable(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			fragment.progressDialog = null;
		}
	}
}
