/*
 * Click handler that starts BaoyueActivity from the recommend fragment's activity with "flag" and
 * "baoyueid" both set to the string "2".
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class BaoyueFlag2Listener implements View.OnClickListener {
	final RecommendFragment fragment;

	BaoyueFlag2Listener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), BaoyueActivity.class);
		intent.putExtra("flag", "2");
		intent.putExtra("baoyueid", "2");
		// Requires the fragment to be attached, since getActivity() returns null once it is
		// detached.
		fragment.getActivity().startActivity(intent);
	}
}
