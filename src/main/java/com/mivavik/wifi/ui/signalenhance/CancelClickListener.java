/*
 * Click handler for the cancel button of the Wi-Fi-off dialog in SignalEnhanceShortcutActivity; it
 * only finishes that activity.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
    CancelClickListener(SignalEnhanceShortcutActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceShortcutActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
