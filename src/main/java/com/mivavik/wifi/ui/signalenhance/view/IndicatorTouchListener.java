/*
 * Touch listener that consumes every touch on the indicator list. Because it returns true, the
 * ScrollView never handles the gesture, so the list moves only through code such as
 * smoothScrollTo.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.view.MotionEvent;
import android.view.View;

class IndicatorTouchListener implements View.OnTouchListener {

    final IndicatorView view;

    IndicatorTouchListener(IndicatorView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
