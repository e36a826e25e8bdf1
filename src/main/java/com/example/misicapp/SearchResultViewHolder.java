/*
 * Caches the two text views of one search result row, together with the adapter that created it.
 */
package com.example.misicapp;

import android.widget.TextView;

public final class SearchResultViewHolder {
    public TextView singerNameView;
    public TextView songNameView;
    final SearchResultAdapter adapter;

    public SearchResultViewHolder(SearchResultAdapter peesearchadapter)
    {
        adapter = peesearchadapter;
    }
}
