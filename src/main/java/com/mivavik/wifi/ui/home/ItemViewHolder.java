/*
 * Holds one wifi list row's views and the access point bound to it, so recycled rows skip
 * findViewById and click handlers can read the row's network from the tag.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.ui.widget.MaskNetworkImage;
import com.mivavik.wifi.wificonsole.AccessPoint;

public final class ItemViewHolder {
    public TextView nameText;
    public ImageView signalIcon;
    public ImageView detailIcon;
    public MaskNetworkImage iconView;
    public AccessPoint network;
    public ImageView dugIcon;
    public View divider;

    final WifiListCard card;

    public ItemViewHolder(WifiListCard _card) {
        card = _card;
    }
}
