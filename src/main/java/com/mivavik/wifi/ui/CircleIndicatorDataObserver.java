/*
 * Keeps a CircleIndicator's dots in step with its ViewPager adapter, rebuilding them whenever the
 * page count differs from the child count.
 */
package com.mivavik.wifi.ui;

import android.database.DataSetObserver;

class CircleIndicatorDataObserver extends DataSetObserver {
    final CircleIndicator indicator;

    CircleIndicatorDataObserver(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
	public void onChanged() {
        super.onChanged();
        if (indicator.viewPager == null) {
            return;
        }

        int indicators = indicator.viewPager.getAdapter().getCount();
        if (indicators != indicator.getChildCount()) {
            // If the count drops from 5 to 3 while lastPosition is 4, that dot no longer exists,
            // so lastPosition becomes -1; otherwise it follows the pager's current item.
            if (indicator.lastPosition < indicators) {
                indicator.lastPosition = indicator.viewPager.getCurrentItem();
            } else {
                indicator.lastPosition = -1;
            }
            indicator.refreshIndicators();
        }
    }
}
