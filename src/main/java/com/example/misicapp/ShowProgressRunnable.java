/*
 * Shows a non-cancelable progress dialog with the given message, unless one is already open;
 * DismissProgressRunnable closes it and clears the field.
 */
package com.example.misicapp;

import android.app.ProgressDialog;

/**
 * 显示进度对话框
 */
class ShowProgressRunnable implements Runnable {
	final RankingFragment fragment;
	final String message;

	ShowProgressRunnable(RankingFragment fragment, String message) {
		super();
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run() {
		if (fragment.progressDialog == null) {
			// Built on getActivity(), so the fragment must be attached and this must run on the UI
			// thread.
			fragment.progressDialog = new ProgressDialog(fragment
					.getActivity());
			fragment.progressDialog.setMessage(message);
			fragment.progressDialog.setIndeterminate(false);
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.show();
		}
	}
}
