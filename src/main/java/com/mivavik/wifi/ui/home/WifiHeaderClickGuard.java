/*
 * Wraps another click listener and drops every click that arrives while the header reports it is
 * animating.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

class WifiHeaderClickGuard implements View.OnClickListener {
    final WifiListViewHeader header;
    final View.OnClickListener listener;

    WifiHeaderClickGuard(WifiListViewHeader header, View.OnClickListener listener) {
        this.header = header;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!header.isAnimating())
            listener.onClick(view);
    }
}
