/*
 * Click listener that passes each click, with the same view, on to its card's clickListener.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final WifiListCard card;

    ForwardClickListener(WifiListCard _card) {
        card = _card;
    }

    @Override
    public void onClick(View v) {
        card.clickListener.onClick(v);
    }
}
