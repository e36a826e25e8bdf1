/*
 * Describes one activity that accepts plain-text sends: its icon and label for display, plus the
 * package and activity names used to address the share intent.
 */
package com.mivavik.wifi.ui.ad;

import android.graphics.drawable.Drawable;

class ShareInfo {
    final ShareWifiFragment owner;
    
    Drawable icon;
    
    String label;
    
    String packageName;
    
    String activityName;
    
    ShareInfo(ShareWifiFragment pOwner) {
        owner = pOwner;
    }
    
    @Override
    public String toString() {
        return String.format("ShareInfo: [%s, %s]", label, packageName);
    }
}
