/*
 * Adapter for the rows inside one wifi list card, taken from the card's apList. A collapsible card
 * whose list is longer than maxCount shows only maxCount rows while collapsed. Each row binds one
 * access point: its name, signal level, a hotspot photo loaded through the application's image
 * loader when one exists, a dug badge, and the card's click listener on both the row and the
 * detail icon.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.widget.MaskNetworkImage;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.arcapps.i.R;

class WifiListCardAdapter extends BaseAdapter {
    final WifiListCard card;
    private LayoutInflater inflater;

    public WifiListCardAdapter(WifiListCard _card, Context context) {
        card = _card;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(card.apList == null) {
            return 0;
        } else {
            // With maxCount 3 and 8 points, a collapsed collapsible card shows 3 rows and an
            // expanded one shows 8. With 2 points, both states show all 2.
            if(card.collapsible && card.apList.size() > card.maxCount) {
                if(card.collapsed) {
                    return card.maxCount;
                } else {
                    return card.apList.size();
                }
            }
            return  card.apList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder = null;
        // A new row builds its holder once and stores it as the view tag; recycled rows take the
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_home_wifilist_item, parent, false);
            holder = new ItemViewHolder(card);
            holder.nameText = (TextView) view.findViewById(R.id.wifilist_item_name);
            holder.detailIcon = (ImageView) view.findViewById(R.id.wifilist_item_detail);
            holder.iconView = (MaskNetworkImage) view.findViewById(R.id.wifilist_item_icon);
            holder.signalIcon = (ImageView) view.findViewById(R.id.wifilist_item_singal);
            holder.dugIcon = (ImageView) view.findViewById(R.id.wifilist_item_diged);
            // Type 2 cards get the lock indicator once, at inflation, and the image level set on
            // each bind selects its state.
            if (card.cardType == 2) {
                holder.signalIcon.setImageResource(R.drawable.wifi_indicator_lock);
            }
            holder.divider = view.findViewById(R.id.wifi_list_item_divider);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        
        // The divider is hidden on the last row actually shown, so a collapsed card hides it on
        // its maxCount-th row rather than on the list's last point.
        if (position == getCount() -1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.network = (AccessPoint) card.apList.get(position);
        // A point with no info counts as not a hotspot and gets an empty name.
        boolean isHotspot = holder.network.info != null
                && holder.network.info.is_hotspot;
        if (isHotspot) {
            TrigLog.logDebug("photo", "isHotspot");
            holder.iconView
                    .setDefaultImageResId(R.mipmap.hotspot_photo_default);
            holder.iconView.resetImage();
            if (holder.network.info.poster != null
                    && holder.network.info.poster.normal != null) {
                TrigLog.logDebug("photo", "normal ="
                        + holder.network.info.poster.normal);
                WMApplication.getInstance();
                holder.iconView.loadImage(holder.network.info.poster.normal,
                        WMApplication.imageLoader);
            }
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        if(holder.network.hasDigInfos()) {
            holder.dugIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dugIcon.setVisibility(View.GONE);
        }
        // The row and its detail icon share one listener, which has to tell them apart by view id
        // and tag.
        view.setOnClickListener(card.clickListener);
        holder.nameText.setText(holder.network.info != null ? holder.network.info.ssid : "");
        holder.signalIcon.setImageLevel(holder.network.signalSimpleLevel);
        holder.detailIcon.setOnClickListener(card.clickListener);
        // The detail icon carries the access point itself as its tag, while the row carries the
        // holder.
        holder.detailIcon.setTag(holder.network);
        return view;
    }
}
