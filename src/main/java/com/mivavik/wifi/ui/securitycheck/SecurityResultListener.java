/*
 * Receives the final code from the busy view and switches the screen to the matching result. Every
 * code first marks the check done. Code 0 fades in the done view and loads a banner, code 1 fades
 * in the network-fail view, and code 2 wires the fix and ignore buttons and fades in the fail
 * view. Any other code changes no view.
 */
package com.mivavik.wifi.ui.securitycheck;

import com.mivavik.wifi.ui.securitycheck.view.ProgressBusyListener;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.arcapps.i.R;

class SecurityResultListener implements ProgressBusyListener {
    final SecurityCheckActivity activity;

    SecurityResultListener(SecurityCheckActivity arg) {
        activity = arg;
    }

    @Override
    public void onResult(int securityLevel) {
        WifiSecurityCheckManager wsm = WifiSecurityCheckManager.getInstance();
        wsm.markSecurityCheckDone();

        switch (securityLevel) {
            case 0:
                activity.busyView.stopAnimation();
                activity.busyView.animate().alpha(0f).start();
                activity.doneView.playEnterAnimation();
                // The title bar is made fully transparent and then faded back in, so its new
                // background colour appears gradually instead of switching at once.
                activity.titleBar.setAlpha(0);
                activity.titleBar.animate().alpha(1).start();
                activity.titleBar.setBackgroundResource(R.color.security_check_result_success);

                if (activity.doneView != null) {
                    activity.doneView.showBannerAd();
                }
                break;

            case 1:
                activity.busyView.stopAnimation();
                activity.busyView.animate().alpha(0f).start();
                activity.networkFailView.animate().alpha(1f).start();
                activity.titleBar.setAlpha(0);
                activity.titleBar.animate().alpha(1).start();
                activity.titleBar.setBackgroundResource(R.color.security_detector_warn_bg);
                break;

            case 2:
                // The handlers are attached before the fail view fades in, so its buttons respond
                // as soon as they become visible.
                activity.failView.setButtonListeners(new FixClickListener(this), new IgnoreClickListener(this));
                activity.busyView.stopAnimation();
                activity.busyView.animate().alpha(0f).start();
                activity.failView.animate().alpha(1f).start();
                activity.titleBar.setAlpha(0);
                activity.titleBar.animate().alpha(1).start();
                activity.titleBar.setBackgroundResource(R.color.security_detector_warn_bg);
                break;
        }
    }
}
