/*
 * Holds one list row's child views so SongListAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.example.misicapp;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class SongViewHolder
{
    public TextView titleView;
    public TextView artistView;
    public ImageButton moreButton;
    public ImageView imageView;
    /**
     * Set once at construction and never read within this class.
     */
    final SongListAdapter adapter;
    public SongViewHolder(SongListAdapter adapter){
        this.adapter = adapter;
    }
}
