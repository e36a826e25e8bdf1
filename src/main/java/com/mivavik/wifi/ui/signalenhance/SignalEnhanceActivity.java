/*
 * Signal enhance screen. Creation starts a WifiController refresh and the native enhance run, then
 * wires up the title bar, busy view, done view and tips image. The busy view runs the process and,
 * through BusyAnimationListener, hands over to the done view with the result. The busy view's
 * pulses follow the pause and resume cycle. The done view carries a banner ad, which is loaded at
 * creation, reported on each resume and refreshed on destroy.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.ui.BaseActivity;
import com.mivavik.wifi.ui.signalenhance.view.ProgressBusyView;
import com.mivavik.wifi.ui.signalenhance.view.ProgressDoneView;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.arcapps.i.R;

public class SignalEnhanceActivity extends BaseActivity
{
    private JniHelper jniHelper;

    private TitleBar titleBar;
    private LinearLayout tipsContainer;
    private LinearLayout tipsContainerBg;
    private TextView tipsText;
    private ImageView tipsImage;

    private void initTitleBar()
    {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new BackClickListener(this));
    }

    private void initViews()
    {
        initTitleBar();

        busyView = (ProgressBusyView) findViewById(R.id.view_busy);

        busyView.startProcess();
        busyView.setBusyListener(new BusyAnimationListener(this));

        doneView = (ProgressDoneView) findViewById(R.id.view_done);
        doneView.setActivity(this);

        tipsContainer = (LinearLayout) findViewById(R.id.tips_container);
        tipsContainerBg = (LinearLayout) findViewById(R.id.tips_container_bg);

        tipsText = (TextView) findViewById(R.id.tips_text_view);
        tipsImage = (ImageView) findViewById(R.id.tips_image_view);

        tipsImage.setOnClickListener(new TipsClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signal_enhance);

        // The refresh is handed to TaskRunner, so onProcessDone later reads whatever current
        // access point WifiController holds at that moment.
        TaskRunner.execute(new SignalEnhanceConsoleTask(this));

        jniHelper = new JniHelper();
        jniHelper.startEnhance(new NativeCallback(this));

        initViews();

        // initViews must run before this, because doneView is assigned only there.
        if (doneView != null) {
            doneView.loadBannerAd();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Clears the busy listener, which holds a reference to this activity.
        busyView.setBusyListener(null);

        if (doneView != null) {
            doneView.refreshBannerAd();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        busyView.stopPulses();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Pulses stop on every pause and restart on every resume, including the first resume after
        // onCreate.
        busyView.startPulses();

        AnalyticsTracker.trackEvent(this, "adclick", "signal_show");
        doneView.reportAdShowOrFallback();
    }

    ProgressBusyView busyView;
    ProgressDoneView doneView;
}
