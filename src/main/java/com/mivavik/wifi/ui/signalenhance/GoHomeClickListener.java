/*
 * Click handler for the right button of the not-connected dialog. It opens HomeActivity and then
 * finishes the shortcut activity, so going back from home does not return to the dialog.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.content.Intent;
import android.view.View;

import com.mivavik.wifi.ui.HomeActivity;

final class GoHomeClickListener implements View.OnClickListener
{
    GoHomeClickListener(SignalEnhanceShortcutActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceShortcutActivity activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
