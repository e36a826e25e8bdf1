/*
 * One delayed step of the shortcut activity's progress animation. Each run adds a wave ring. The
 * step flagged showResult also computes the before and after values, fades in the done images and
 * the title, fills the result view and broadcasts the boost values. SignalEnhanceShortcutActivity
 * posts nine of these steps and flags only the last one.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

final class ProgressStepTask implements Runnable
{
    ProgressStepTask(SignalEnhanceShortcutActivity activity)
    {
        this.activity = activity;
        showResult = false;
    }

    /**
     * The creator sets this after construction; run shows the result only when it is true.
     */
    boolean showResult;

    final SignalEnhanceShortcutActivity activity;

    @Override
    public void run()
    {
        activity.addWaveView();
        if (showResult) {
            AccessPoint currentAp = WifiController.getInstance().getCurrentAp();
            int realValue = currentAp == null ? 50 : currentAp.scoreGenerated;

            TrigLog.logDebug("SignalEnhanceShortcutActivity", "real value = " + realValue);

            // The before value uses the same rule as the full activity: a score of 80 gives 72
            // minus 0 to 7, so 65 to 72, and any score above 90 is kept as is.
            int valueBefore = realValue > 90 ? realValue : Math.max(
                    (int) (realValue * 0.9) - (int) (Math.random() * 8), 1);
            int valueAfter = new JniHelper().getSignalValue(realValue);

            TrigLog.logDebug("SignalEnhanceShortcutActivity", "from value = " + valueBefore
                    + "; to value = " + valueAfter);

            activity.bgDoneImage.animate().alpha(1).start();
            activity.centerDoneImage.animate().alpha(1).start();
            activity.resultView.setResult(valueBefore, valueAfter, realValue);
            // A score of exactly 90 gets the steady title, but its before value above is still
            // reduced, because that test is strictly above 90.
            if (realValue >= 90) {
                activity.resultTitleText.setText(R.string.signal_enhance_steady);
            }
            else {
                activity.resultTitleText.setText(R.string.signal_enhance_complete);
            }
            activity.resultTitleText.animate().alpha(1).start();
            activity.sendBoostBroadcast(valueBefore, valueAfter);
        }
    }

}
