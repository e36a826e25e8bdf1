/*
 * Holds one list row's child views so that MusicListAdapter can bind recycled rows without
 * repeating lookups; the fields are filled once, at inflation.
 */
package com.example.misicapp;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public TextView nameText;
	public TextView artistText;
	public ImageButton moreButton;
	public ImageView coverImage;
	
	final MusicListAdapter adapter;
	
	public ViewHolder(MusicListAdapter adapter) {
		this.adapter = adapter;
	}
}
