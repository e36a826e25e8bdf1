/*
 * Launches BaoyueActivity when clicked, from the recommend fragment's activity, with the string
 * "5" given as both the "flag" and "baoyueid" extras.
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class BaoyueFlag5Listener implements View.OnClickListener {
	final RecommendFragment fragment;

	BaoyueFlag5Listener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), BaoyueActivity.class);
		intent.putExtra("flag", "5");
		intent.putExtra("baoyueid", "5");
		fragment.getActivity().startActivity(intent);
	}
}
