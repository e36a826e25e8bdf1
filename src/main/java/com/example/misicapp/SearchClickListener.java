/*
 * Starts a keyword search from the fragment's input: with network and a non-empty trimmed keyword
 * it shows a wait dialog and starts SearchThread.
 */
package com.example.misicapp;

import android.view.View;
import android.widget.Toast;

import com.lib.util.net.NetworkUtil;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment fragment;

	/**
	 * Shared with SearchThread, which reads it after start(); it is reset on every click.
	 */
	String keyword;

	SearchClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		keyword = fragment.searchInput.getText().toString().trim();

		System.out.println("kkkk" + keyword);
		boolean result = NetworkUtil.isNetworkAvailable(MusicMainActivity.context);
		if (result && !"".equals(keyword)) {
			fragment.progressDialog = SearchFragment
					.createWaitDialog(MusicMainActivity.context);
			fragment.progressDialog.show();
			new SearchThread(this).start();
		}

		// The checks are independent, so having no network and an empty keyword shows both toasts.
		if (!result) {
			Toast.makeText(MusicMainActivity.context, "请检查网络！",
					Toast.LENGTH_LONG).show();
		}

		if ("".equals(keyword)) {
			Toast.makeText(MusicMainActivity.context, "请输入关键字",
					Toast.LENGTH_LONG).show();
		}
	}

}
