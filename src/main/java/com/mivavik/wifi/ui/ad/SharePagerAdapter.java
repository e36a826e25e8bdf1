/*
 * Pages through the fragment's prebuilt GridViews. The page at each index is the GridView at that
 * index in pages: it is added to the ViewPager on instantiate and removed on destroy, and the view
 * itself serves as the page key.
 */
package com.mivavik.wifi.ui.ad;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SharePagerAdapter extends PagerAdapter {
    final ShareWifiFragment owner;
    
    SharePagerAdapter(ShareWifiFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)owner.pages.get(position));
    }
    
    @Override
    public int getCount() {
        return owner.pages != null ? owner.pages.size() : 0;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)owner.pages.get(position));
        return owner.pages.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A plain identity check is enough because instantiateItem returns the very view it added.
        return view == o;
    }
}
