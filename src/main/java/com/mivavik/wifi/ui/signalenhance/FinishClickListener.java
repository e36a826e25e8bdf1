/*
 * Click handler for the left button of the not-connected dialog in SignalEnhanceShortcutActivity;
 * it only closes the activity.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    FinishClickListener(SignalEnhanceShortcutActivity activity)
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
