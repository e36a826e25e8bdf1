/*
 * Opens BaoyueActivity on click, using the recommend fragment's activity as context and sending
 * the string "3" under both the "flag" and "baoyueid" keys.
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class BaoyueFlag3Listener implements View.OnClickListener {
	final RecommendFragment fragment;

	BaoyueFlag3Listener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), BaoyueActivity.class);
		intent.putExtra("flag", "3");
		intent.putExtra("baoyueid", "3");
		fragment.getActivity().startActivity(intent);
	}
}
