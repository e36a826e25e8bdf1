/*
 * Supplies the cells for one page's grid of share targets. Each cell is inflated once from
 * share_app_item, its views are cached in an AppViewHolder stored as the cell's tag, and the cell
 * is refilled from the ShareInfo at its position. That ShareInfo is also stored as the icon's tag,
 * which ShareWifiFragment.onItemClick reads to find the tapped app.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.arcapps.i.R;

import java.util.List;

public class ShareAppAdapter extends BaseAdapter {
    final ShareWifiFragment owner;
    
    public ShareAppAdapter(ShareWifiFragment owner) {
        this.owner = owner;
    }
    
    /**
     * Stays null until setItems is called. A null list gives a count of zero and null items.
     */
    List<ShareInfo> items;
    
    /**
     * Keeps the given list as is, with no copy and no notifyDataSetChanged.
     */
    final void setItems(List<ShareInfo> shareInfos) {
        this.items = shareInfos;
    }
    
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View resuseView, ViewGroup parent) {
        AppViewHolder viewHolder;
        if (resuseView == null) {
            viewHolder = new AppViewHolder(owner);
            // The cell is inflated with a null parent, so the inflater applies no layout params
            // from the item's root.
            resuseView = owner.inflater.inflate(
                    R.layout.share_app_item,
                    null);
            viewHolder.icon = (ImageView)resuseView.findViewById(R.id.icon);
            viewHolder.label = (TextView)resuseView.findViewById(R.id.label);
            resuseView.setTag(viewHolder);
        } else {
            viewHolder = (AppViewHolder)resuseView.getTag();
        }
        if (items != null) {
            ShareInfo info = items.get(position);
            viewHolder.icon.setImageDrawable(info.icon);
            viewHolder.label.setText(info.label);
            viewHolder.icon.setTag(info);
        }
        return resuseView;
        
    }
    
}
