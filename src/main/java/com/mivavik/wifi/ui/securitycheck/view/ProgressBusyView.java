/*
 * Drives the animated security check: a looping GIF plus a list of steps revealed one after
 * another. resetSteps rebuilds the list and starts WifiStateNotifier. This view, registered as the
 * notifier's listener, turns a reported state into results for the first steps, then schedules the
 * rest as passed. After those steps finish, it hands resultState to the busy listener. Steps are
 * chained through indicatorIndex, a running sum of random per-step durations used as each step's
 * post delay.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.notify.WifiStateListener;
import com.mivavik.wifi.toolbox.notify.WifiStateNotifier;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProgressBusyView extends RelativeLayout implements WifiStateListener {
    IndicatorView indicatorView;
    GifImageView animView;
    GifDrawable animDrawable;
    ProgressBusyListener busyListener;
    /**
     * Final code: 0 if all checks passed, 1 if the state code was non-zero, 2 if the current
     * access point has sec_level 1.
     */
    int resultState = 0;

    AccessPoint securityConfig;

    private Handler handler = new Handler();

    private int stepIndex;
    /**
     * Milliseconds from the state change to the start of the next step. Each step adds its own
     * duration, so every step starts when the previous one finishes.
     */
    private int indicatorIndex;
    private String[] processNames;

    public ProgressBusyView(Context context) {
        super(context);
    }

    public ProgressBusyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBusyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        processNames = getResources().getStringArray(R.array.security_detector_process);
        indicatorView = (IndicatorView) findViewById(R.id.IndicatorView);
        animView = (GifImageView) findViewById(R.id.security_anim);

        WifiStateNotifier.getInstance().addListener(this);

        try {
            animDrawable = new GifDrawable(getResources(), R.drawable.security_anim);

        } catch (IOException e) {
            e.printStackTrace();
        }

        animView.setBackground(animDrawable);
        animDrawable.setLoopCount(65535);
    }

    public void stopAnimation() {
        animDrawable.stop();
    }

    @Override
    public void onStateChanged(int type, int code, int connStatus) {
        // Step 0 passes only for code 0. With code 0 and sec_level 1, step 1 fails and the result
        // is 2. A non-zero code shows one failed step and gives result 1, and the remaining steps
        // are shown as passed.
        showNextStep(code == 0);

        if (code != 0) {
            resultState = 1;

        } else if (securityConfig.info.sec_level == 1) {
            showNextStep(false);
            resultState = 2;

        } else {
            showNextStep(true);
        }

        scheduleSteps();
    }

    public void showNextStep(boolean result) {
        TrigLog.logDebug("securityde", "currentStep = " + stepIndex + ",currentIndicator = " + indicatorIndex);

        // Calls made after the last step has been scheduled do nothing.
        if (stepIndex < processNames.length) {
            // Each step lasts between 500 and 2999 ms at random.
            int delay = 500 + (int) (2500d * Math.random());
            indicatorView.postDelayed(new StepShowRunnable(this, stepIndex, delay, result), indicatorIndex);
            indicatorIndex += delay;
            ++stepIndex;
        }
    }

    public void startAnimation() {
        animDrawable.start();
    }

    public void resetSteps() {
        indicatorIndex = 0;
        stepIndex = 0;
        resultState = 0;
        indicatorView.container.removeAllViews();
        indicatorView.setItems(processNames);
        securityConfig = WifiController.getInstance().getCurrentAp();

        // The notifier is started only when there is a current access point. onStateChanged later
        // reads that access point's sec_level.
        if (securityConfig != null) {
            WifiStateNotifier.getInstance().start();
        }
    }

    public void scheduleSteps() {
        TrigLog.logStep();
        int delay;
        for (int i = stepIndex; i < processNames.length; ++i) {
            TrigLog.logDebug("securityde", "currentStep = " + stepIndex + ",currentIndicator = " + indicatorIndex);

            delay = 500 + (int) (2500d * Math.random());
            indicatorView.postDelayed(new StepDoneRunnable(this, i, delay), indicatorIndex);
            indicatorIndex += delay;
            ++stepIndex;
        }

        // Example: remaining durations of 1200 and 800 ms from offset 0 start the steps at 0 and
        // 1200 ms, and the result is delivered at 1500 + 2000 = 3500 ms.
        handler.postDelayed(new NotifyListenerRunnable(this), 1500 + indicatorIndex);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    public void setBusyListener(ProgressBusyListener listener) {
        busyListener = listener;
    }
}
