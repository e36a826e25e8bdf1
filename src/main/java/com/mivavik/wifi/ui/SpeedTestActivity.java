/*
 * Runs the network speed test screen. onCreate registers a SpeedTestCallback with the shared
 * NetSpeedTester, then initViews binds the views and starts the test. Starting the test checks for
 * Wi-Fi, executes a SpeedTestAddressRequest and arms a delayed STATUS_DONE message as a timeout.
 * Speed updates become dial angles in updateSpeedArrow and go as messages to a handler backed by
 * SpeedTestHandler. Results can be uploaded with the current access point's info and broadcast
 * app-wide. onDestroy cancels the test, clears the listener and drops pending messages, so nothing
 * queued reaches a destroyed activity.
 */
package com.mivavik.wifi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.network.protocol.data.SpeedUrlStatusUploadData;
import com.mivavik.wifi.network.protocol.task.SpeedTestAddressRequest;
import com.mivavik.wifi.network.protocol.task.SpeedUrlStatusUploadRequest;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.speedtest.view.ProgressDoneView;
import com.mivavik.wifi.ui.widget.SpeedAnimView;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.NetSpeedTester;
import com.mivavik.wifi.utils.SpeedTestListener;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

import java.util.List;

public class SpeedTestActivity extends BaseActivity {
    private final int STATUS_START = 1;
    private final int STATUS_SPEED = 2;
    private final int STATUS_FAIL = 4;
    private final int STATUS_DONE = 5;

    /**
     * The value is in seconds and is converted to milliseconds where the timeout message is
     * scheduled.
     */
    private final int timeoutSeconds = NetSpeedTester.maxTestSeconds + 5; //5 extra seconds.

    private TitleBar titleBar;
    private View ongoingContainer;
    SpeedAnimView arrowView;
    private ProgressBar progressBar;
    private TextView percentText;
    ProgressDoneView resultView;
    private RelativeLayout failContainer;

    private SpeedTestAddressRequest speedTestTask;

    /**
     * In this file only stopSpeedTest sets this to true.
     */
    boolean finished = false;
    private SpeedTestListener connectionListener;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, so
     * messages are handled on that thread.
     */
    Handler handler = new Handler(new SpeedTestHandler(this));

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new SpeedTestBackClickListener(this));
        ongoingContainer = findViewById(R.id.speed_test_ongoing_container);
        resultView = (ProgressDoneView) findViewById(R.id.speed_test_result_container);

        progressBar = (ProgressBar) findViewById(R.id.speed_test_progress);
        percentText = (TextView) findViewById(R.id.speed_test_percent);
        failContainer = (RelativeLayout) findViewById(R.id.view_fail_network);

        progressBar.setMax(100);
        arrowView = (SpeedAnimView) findViewById(R.id.speed_test_arrow);
        startSpeedTest();
    }

    final void uploadSpeedTestStatus(float speed, String successUrl, List<String> failureUrls) {
        // Returns early when there is nothing to report, that is, when the success URL is empty
        // and the failure list is null or empty.
        if (TextUtils.isEmpty(successUrl) && (failureUrls == null || failureUrls.size() <= 0)) {
            TrigLog.logDebug("SpeedTestActivity", "uploadSpeedTestUrlStatus data is empty");
            return;
        }
        TrigLog.logStep();
        SpeedUrlStatusUploadRequest task = new SpeedUrlStatusUploadRequest(new SpeedUrlStatusUploadCallback(this));
        SpeedUrlStatusUploadData data = new SpeedUrlStatusUploadData();
        // The float is sent as text, so 12.5f becomes "12.5".
        data.speed = String.valueOf(speed);
        if (successUrl != null && !TextUtils.isEmpty(successUrl)) {
            data.successUrl = successUrl;
        }

        if (failureUrls != null && failureUrls.size() > 0) {
            data.failureUrls = failureUrls;
        }

        // If there is no current access point, or it has no info, the method returns and nothing
        // is sent.
        if (WifiController.getInstance().getCurrentAp() != null
                && WifiController.getInstance().getCurrentAp().info != null) {
            data.wifiInfo = WifiController.getInstance().getCurrentAp().info;
        } else {
            return;
        }
        task.setData(data);
        task.execute();
        TrigLog.logExit();
    }

    /**
     * Uses the same action as broadcastTestDone but with status 2, and it carries the speed value.
     */
    final void broadcastSpeedValue(int value) {
        Intent intent = new Intent();
        intent.setAction("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE");
        intent.putExtra("key_speed_test_status", 2);
        intent.putExtra("key_speed_test_value", value);
        WMApplication.getInstance().sendBroadcast(intent);
    }

    private void startSpeedTest() {
        // -90 degrees is the dial's zero position, matching the offset applied in
        // updateSpeedArrow.
        arrowView.setDegree(-90);
        // Without Wi-Fi it shows the failure view at once, and neither the request nor the timeout
        // is scheduled.
        if (!ConnectionManager.getInstance().isWifiNetwork()) {
            TrigLog.logDebug("SpeedTestActivity", "wifi disconnect, return false directly");
            showNetworkFailure();
            return;
        }

        speedTestTask = new SpeedTestAddressRequest(new SpeedTestAddressCallback(this));
        // Ends the test if it has not finished within the timeout.
        handler.sendEmptyMessageDelayed(STATUS_DONE, timeoutSeconds * 1000);
        speedTestTask.execute();
    }

    final void updateProgress(int progress) {
        TrigLog.logEnter();
        TrigLog.logDebug("SpeedTestActivity", "process = " + progress);
        progressBar.setProgress(progress);
        percentText.setText(String.valueOf(progress));
    }

    final void broadcastTestDone() {
        Intent intent = new Intent();
        intent.setAction("com.mivavik.wifi.action.WIFI_SPEED_TEST_COMPLETE");
        // Status 1 marks completion with no speed value attached.
        intent.putExtra("key_speed_test_status", 1);
        WMApplication.getInstance().sendBroadcast(intent);
    }

    final void showResult(int speed) {
        ongoingContainer.animate().alpha(0f).start();
        resultView.fadeIn();
        resultView.setSpeedTestResult(speed);
    }

    final void stopSpeedTest() {
        finished = true;
        // Stops both stages, the address request and the tester's download, before showing the
        // failure screen.
        speedTestTask.cancel();
        NetSpeedTester.getInstance().cancelTest();
        showFailure();
    }

    final void showFailure() {
        // The ongoing view fades out and the title bar fades back in over the warning background.
        ongoingContainer.animate().alpha(0f).start();
        failContainer.animate().alpha(1f).start();
        failContainer.setVisibility(View.VISIBLE);
        titleBar.setAlpha(0f);
        titleBar.animate().alpha(1f).start();
        titleBar.setBackgroundResource(R.color.security_detector_warn_bg);
    }

    private void showNetworkFailure() {
        // Unlike showFailure, this shows the failure view immediately with no animation.
        failContainer.setAlpha(1f);
        failContainer.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.security_detector_warn_bg);
    }

    /**
     * Maps the speed onto the dial, 30 degrees per speed band, starting at -90 degrees.
     */
    public void updateSpeedArrow(float speed, int status) {
        // The cast binds to speed before the multiply, so the fraction is dropped first. Each band
        // adds up to 30 degrees. For example, 50 gives 50*30/100+30 = 45, minus 90 = -45, and 19.9
        // gives 19*30/20 = 28 (integer division), minus 90 = -62. Anything above 5000 pins the
        // dial at 180, which becomes 90.
        int x = 0;
        if (speed <= 20) {
            x = (int) speed * 30 / 20;
        } else if (speed <= 100) {
            x = (int) speed * 30 / 100 + 30;
        } else if (speed <= 300) {
            x = (int) speed * 30 / 300 + 60;
        } else if (speed <= 500) {
            x = (int) speed * 30 / 500 + 90;
        } else if (speed <= 1000) {
            x = (int) speed * 30 / 1000 + 120;
        } else if (speed <= 5000) {
            x = (int) speed * 30 / 5000 + 150;
        } else {
            x = 180;
        }
        x = x - 90;
        // Removing pending STATUS_START messages means only the newest angle is delivered when
        // updates arrive faster than they are handled.
        handler.removeMessages(STATUS_START);
        Message message = handler.obtainMessage();
        message.what = STATUS_START;
        TrigLog.logDebug("SpeedTestActivity", "speedTest speed = " + speed + ",degree  = " + x);
        // arg1 carries the angle and arg2 passes the caller's status through unchanged.
        message.arg1 = x;
        message.arg2 = status;
        handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        connectionListener = new SpeedTestCallback(this);
        // The listener is registered before initViews starts the test, so callbacks from that test
        // reach this activity.
        NetSpeedTester.getInstance().setListener(connectionListener);

        Intent it = getIntent();
        if (it != null && it.getBooleanExtra("is_from_notification", false)) {
            UbcEvents.reportEvent010805();
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetSpeedTester.getInstance().cancelTest();
        NetSpeedTester.getInstance().setListener(null);
        handler.removeCallbacksAndMessages(null);

        // resultView is checked for null because onDestroy must cope with views that were never
        // bound.
        if (resultView != null) {
            resultView.pauseAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "speed_show");
        // resultView was bound in initViews during onCreate, which runs before the first onResume.
        resultView.showAdOrFallback();
    }
}
