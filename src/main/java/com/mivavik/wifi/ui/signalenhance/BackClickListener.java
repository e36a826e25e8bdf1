/*
 * Title-bar click handler that sends a tap on the left button of SignalEnhanceActivity to its
 * onBackPressed.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    BackClickListener(SignalEnhanceActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
