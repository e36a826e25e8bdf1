/*
 * Screen that runs the Wi-Fi security check animation and then shows one of three result views.
 * onCreate inflates the layout and wires the views. The busy view is reset and given a
 * SecurityResultListener, which later swaps it for the done, network-fail or fail view. The
 * lifecycle methods run the busy GIF only while the screen is resumed, and on destroy they detach
 * the listener and release the banner ad.
 */
package com.mivavik.wifi.ui.securitycheck;

import android.os.Bundle;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.ui.BaseActivity;
import com.mivavik.wifi.ui.securitycheck.view.ProgressBusyView;
import com.mivavik.wifi.ui.securitycheck.view.ProgressDoneView;
import com.mivavik.wifi.ui.securitycheck.view.ProgressFailView;
import com.mivavik.wifi.ui.securitycheck.view.ProgressNetworkFailView;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class SecurityCheckActivity extends BaseActivity {
    TitleBar titleBar;
    ProgressBusyView busyView;
    ProgressDoneView doneView;
    ProgressNetworkFailView networkFailView;
    ProgressFailView failView;

    private void initViews() {
        initTitleBar();

        busyView = (ProgressBusyView) findViewById(R.id.view_busy);
        // resetSteps rebuilds the indicator cells and, when there is a current access point,
        // starts the state notifier that drives the steps.
        busyView.resetSteps();
        busyView.setBusyListener(new SecurityResultListener(this));

        doneView = (ProgressDoneView) findViewById(R.id.view_done);
        networkFailView = (ProgressNetworkFailView) findViewById(R.id.view_fail_network);
        failView = (ProgressFailView) findViewById(R.id.view_fail);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_detector);

        AccessPoint ap = WifiController.getInstance().getCurrentAp();

        if (ap == null) {
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the listener makes any NotifyListenerRunnable still queued skip its callback,
        // so no result view is changed after destruction.
        busyView.setBusyListener(null);

        if (doneView != null) {
            doneView.releaseBannerAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        busyView.stopAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        busyView.startAnimation();

        AnalyticsTracker.logEvent(WMApplication.getInstance(), "adclick", "security_show");

        // Runs on every resume. It logs a show event if the banner has already loaded, or reports
        // to the shared banner pool otherwise.
        doneView.showResultAd();
    }
}
