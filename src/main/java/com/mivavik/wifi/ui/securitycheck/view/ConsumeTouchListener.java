package com.mivavik.wifi.ui.securitycheck.view;

import android.view.MotionEvent;
import android.view.View;

// Swallows all touches so the indicator list cannot be scrolled by hand
class ConsumeTouchListener implements View.OnTouchListener {
    final IndicatorView owner;

    ConsumeTouchListener(IndicatorView arg) {
        owner = arg;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch as handled, so only smoothScrollTo moves the list.
        return true;
    }
}
