/*
 * When the busy view reports that its process is done, this fades the busy view out and plays the
 * done view's entrance. It then gives the done view a before value, an after value and the current
 * access point's score.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.signalenhance.view.BusyListener;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;

final class BusyAnimationListener implements BusyListener
{
    BusyAnimationListener(SignalEnhanceActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceActivity activity;

    @Override
    public void onProcessDone()
    {
        activity.busyView.stopPulses();
        activity.busyView.animate().alpha(0.0f).setStartDelay(500).start();
        activity.doneView.playEntranceAnimation();

        AccessPoint currentAp = WifiController.getInstance().getCurrentAp();
        // When there is no current access point, a score of 50 is used.
        int realValue = currentAp == null ? 50 : currentAp.scoreGenerated;

        TrigLog.logDebug("SignalEnhanceActivity", "real value = " + realValue);

        // A score above 90 is shown unchanged as the before value. Otherwise it is 90% of the
        // score, truncated, minus a random 0 to 7, with a floor of 1: a score of 60 gives 54 minus
        // up to 7, so 47 to 54.
        int valueBefore = realValue > 90 ? realValue : Math.max(
                (int) (realValue * 0.9) - (int) (Math.random() * 8), 1);

        int valueAfter = new JniHelper().getSignalValue(realValue);

        TrigLog.logDebug("SignalEnhanceActivity", "from value = " + valueBefore + "; to value = "
                + valueAfter);

        activity.doneView.setResult(valueBefore, valueAfter, realValue);
    }
}
