/*
 * Click handler set on the share fragment's root view. It asks the hosting HomeActivity to hide
 * the share fragment, and does nothing when the fragment is detached or hosted by any other
 * activity.
 */
package com.mivavik.wifi.ui.ad;

import android.view.View;

import com.mivavik.wifi.ui.HomeActivity;

class CloseClickListener implements View.OnClickListener {
    final ShareWifiFragment owner;
    
    CloseClickListener(ShareWifiFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.getActivity() != null && owner.getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity)owner.getActivity();
            activity.hideShareFragment();
        }
    }
}
