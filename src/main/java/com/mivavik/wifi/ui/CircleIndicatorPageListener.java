/*
 * Moves the CircleIndicator highlight when a ViewPager page is selected. The dot at lastPosition
 * gets the unselected drawable and the out animation, the new page's dot gets the selected
 * drawable and the in animation, and then lastPosition is updated. Scroll events are ignored.
 */
package com.mivavik.wifi.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class CircleIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final CircleIndicator indicator;

    CircleIndicatorPageListener(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
	public void onPageScrollStateChanged(int pageIndex) {
    }

    @Override
	public void onPageScrolled(int pageIndex, float someFloat, int someInt) {
    }

    @Override
	public void onPageSelected(int pageIndex) {
        if ((indicator.viewPager.getAdapter() != null) && (indicator.viewPager.getAdapter().getCount() > 0)) {
            // A running animator is ended, so its old target reaches its end values, and cancelled
            // before it is retargeted and restarted below.
            if (indicator.animatorOut.isRunning()) {
                indicator.animatorOut.end();
                indicator.animatorOut.cancel();
            }

            if (indicator.animatorIn.isRunning()) {
                indicator.animatorIn.end();
                indicator.animatorIn.cancel();
            }

            // -1 means no dot is marked, as after the data observer resets it. getChildAt returns
            // null for an index outside the children, which is why both dots are null-checked.
            if (indicator.lastPosition >= 0) {
                View currentIndicator = indicator.getChildAt(indicator.lastPosition);
                if (currentIndicator != null) {
                    currentIndicator.setBackgroundResource(indicator.unselectedDrawableRes);
                    indicator.animatorOut.setTarget(currentIndicator);
                    indicator.animatorOut.start();
                }
            }

            View selectedIndicator = indicator.getChildAt(pageIndex);
            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(indicator.selectedDrawableRes);
                indicator.animatorIn.setTarget(selectedIndicator);
                indicator.animatorIn.start();
            }
            indicator.lastPosition = pageIndex;
        }
    }
}
