/*
 * Holds the four views of one ranking row, so RankingAdapter can refill a recycled row without
 * looking them up again. It also keeps the adapter that created it.
 */
package com.example.misicapp;

import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public final class RankingViewHolder 
{
    public TextView songNameView;
    public TextView singerNameView;
    public NetworkImageView coverView;
    public ImageButton moreButton;
    final RankingAdapter adapter;

    public RankingViewHolder(RankingAdapter peechartmusicadapter)
    {
        adapter = peechartmusicadapter;
    }
}
