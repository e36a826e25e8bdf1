/*
 * Click handler that opens BaoyueActivity from the recommend fragment's activity, passing the
 * string "1" as both the "flag" and "baoyueid" extras.
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class BaoyueFlag1Listener implements View.OnClickListener {
	final RecommendFragment fragment;

	BaoyueFlag1Listener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), BaoyueActivity.class);
		// Both extras are put as String values, not ints.
		intent.putExtra("flag", "1");
		intent.putExtra("baoyueid", "1");
		fragment.getActivity().startActivity(intent);
	}
}
