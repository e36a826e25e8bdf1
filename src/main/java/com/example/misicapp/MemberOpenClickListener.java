/*
 * Handles the membership button: asks the SDK's UserManagerInterface to open a membership on
 * MusicMainActivity's context, with the outcome reported to OrderCallback.
 */
package com.example.misicapp;

import android.view.View;

import com.cmsc.cmmusic.common.UserManagerInterface;

class MemberOpenClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	MemberOpenClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		UserManagerInterface.openMember(MusicMainActivity.context,
				new OrderCallback(this));
	}

}
