/*
 * Toggles a wifi list card between collapsed and expanded, swaps its arrow icon and redraws the
 * card's list.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.arcapps.i.R;

class ExpandClickListener implements View.OnClickListener {
    final WifiListCard card;

    ExpandClickListener(WifiListCard _card) {
        card = _card;
    }

    @Override
    public void onClick(View v) {
        // The arrow shows the state being entered, so a collapsed card that is about to expand
        // gets the up arrow.
        if (card.collapsed) {
            card.arrowView.setImageResource(R.mipmap.wifi_list_arrow_up);
        } else {
            card.arrowView.setImageResource(R.mipmap.wifi_list_arrow_down);
        }

        card.collapsed = !card.collapsed;
        // Notifying redraws the card's rows with the new collapsed value.
        card.adapter.notifyDataSetChanged();
    }
}
