/*
 * Backs a list of the access points held by WifiController.getConnectedAps. Each row shows an
 * SSID, a delete button whose clicks go to BlackListActivity, and a divider that is hidden under
 * the last row. Rows are recycled through a BlackListViewHolder kept in each view's tag.
 */
package com.mivavik.wifi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

class BlackListAdapter extends BaseAdapter{
    final BlackListActivity activity;
    private LayoutInflater inflater;

    public BlackListAdapter(BlackListActivity blacklistactivity, Context context) {
        activity = blacklistactivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read live from the controller, so after notifyDataSetChanged the list
        // matches the current number of connected access points.
        return WifiController.getInstance().getConnectedAps().size();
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        BlackListViewHolder holder;
        String name;
        if (convertView == null) {
            // Inflation, view lookup and attaching the click listener happen only for a new row; a
            // recycled row reuses the holder stored in its tag.
            convertView = inflater.inflate(R.layout.black_list_item, parent, false);
            holder = new BlackListViewHolder(this.activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.black_list_item_name);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.black_list_delete_btn);
            holder.dividerView = convertView.findViewById(R.id.black_list_item_divider);
            holder.position = pos;
            convertView.setTag(holder);
            holder.deleteButton.setOnClickListener(this.activity);
        } else {
            holder = (BlackListViewHolder) convertView.getTag();
        }
        name = ((AccessPoint) WifiController.getInstance().getConnectedAps().get(pos)).info.ssid;
        holder.nameView.setText(name);
        // Set on every bind, because a recycled row may have shown a different position before.
        holder.position = pos;
        // With three access points, pos 2 is last and its divider is hidden, while pos 0 and 1
        // keep it visible.
        if (pos == WifiController.getInstance().getConnectedAps().size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
