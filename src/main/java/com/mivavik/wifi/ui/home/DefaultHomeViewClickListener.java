/*
 * Forwards a click on the default home view to its handleClick method, but only while
 * AutoSleepController.canHandleClick() returns true.
 */
package com.mivavik.wifi.ui.home;

import android.view.View;

import com.mivavik.wifi.wificonsole.AutoSleepController;

class DefaultHomeViewClickListener implements View.OnClickListener {
    final DefaultHomeView view;

    DefaultHomeViewClickListener(DefaultHomeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (AutoSleepController.canHandleClick())
            this.view.handleClick();
    }
}
