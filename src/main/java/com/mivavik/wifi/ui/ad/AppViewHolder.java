/*
 * Caches one share-grid cell's icon and label views so a recycled cell skips repeated view
 * lookups.
 */
package com.mivavik.wifi.ui.ad;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    ImageView icon;
    
    TextView label;
    
    final ShareWifiFragment owner;
    
    AppViewHolder(ShareWifiFragment owner) {
        this.owner = owner;
    }
}
