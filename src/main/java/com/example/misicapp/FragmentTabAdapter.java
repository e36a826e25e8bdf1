/*
 * Pager adapter that serves fragments from a list supplied by the caller, so both the page count
 * and the page order follow that list.
 */
package com.example.misicapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		// The list is stored by reference, not copied, so changes made to it later are what the
		// pager reads.
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to the default, which reports every page position as unchanged.
		return super.getItemPosition(object);
	}
}
