/*
 * Click handler for the fourth entry: it launches BaoyueActivity with the string extras "flag" and
 * "baoyueid" both equal to "4".
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class BaoyueFlag4Listener implements View.OnClickListener {
	final RecommendFragment fragment;

	BaoyueFlag4Listener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), BaoyueActivity.class);
		intent.putExtra("flag", "4");
		intent.putExtra("baoyueid", "4");
		fragment.getActivity().startActivity(intent);
	}
}
