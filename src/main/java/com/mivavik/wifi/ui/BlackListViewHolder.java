/*
 * Per-row cache of a blacklist row's views and the list position that row currently shows.
 */
package com.mivavik.wifi.ui;

import android.view.View;
import android.widget.TextView;

public final class BlackListViewHolder {
    final BlackListActivity activity;
    int position;
    TextView nameView;
    TextView deleteButton;
    View dividerView;

    public BlackListViewHolder(BlackListActivity blacklistactivity) {
        activity = blacklistactivity;
    }
}
