/*
 * Shortcut entry to signal enhance that checks Wi-Fi first. If Wi-Fi is off or not connected, it
 * shows a two-button dialog layout; only when connected does it show the enhance screen and its
 * banner ad. In the connected case, resuming posts nine timed ProgressStepTask steps. Each step
 * adds a wave ring through addWaveView, and the last one also shows the result and calls
 * sendBoostBroadcast. Every pause finishes the activity. The flags set in onCreate decide which
 * views exist and which callbacks may touch them.
 */
package com.mivavik.wifi.ui.signalenhance;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.BaseActivity;
import com.mivavik.wifi.ui.ad.BannerAdCallback;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.ui.ad.ShortcutBannerAd;
import com.mivavik.wifi.ui.signalenhance.view.CircleView;
import com.mivavik.wifi.ui.signalenhance.view.WidgetResultView;
import com.mivavik.wifi.utils.ConnectionManager;
import com.arcapps.i.R;

public class SignalEnhanceShortcutActivity extends BaseActivity implements View.OnClickListener,
        BannerAdCallback
{
    private JniHelper jniHelper;

    /**
     * Created along with the activity, so it binds to the thread that constructs the activity;
     * onPause clears all of its pending callbacks.
     */
    private Handler handler = new Handler();

    private RelativeLayout rootLayout;

    /**
     * Both flags are set in onCreate. Together they choose the layout, the views that initViews
     * looks up and whether the animation runs.
     */
    private boolean wifiEnabled;
    private boolean wifiConnected;

    private ImageView bgBusyImage;

    /**
     * Package-visible so that ProgressStepTask can fade these in and fill them. They are assigned
     * only in the connected branch and stay null otherwise.
     */
    ImageView bgDoneImage;
    ImageView centerDoneImage;

    TextView resultTitleText;

    WidgetResultView resultView;

    private void initViews()
    {
        // These branches must match the layout chosen in onCreate. The dialog views exist only in
        // activity_dialog, and the enhance views only in the shortcut layout.
        if (wifiEnabled) {
            if (wifiConnected) {
                rootLayout = (RelativeLayout) findViewById(R.id.rlayout);
                bgBusyImage = (ImageView) findViewById(R.id.bg_busy);

                bgDoneImage = (ImageView) findViewById(R.id.bg_done);
                centerDoneImage = (ImageView) findViewById(R.id.center_done);

                findViewById(R.id.shortcut_ad_close).setOnClickListener(this);

                resultTitleText = (TextView) findViewById(R.id.resultTitle);
                resultView = (WidgetResultView) findViewById(R.id.widget_result);

                // The ad reports back to this activity through onAdLoaded, onAdFailed and
                // onAdImageShown.
                shortcutAd = (ShortcutBannerAd) findViewById(R.id.signal_shortcut_ad);
                shortcutAd.setOnLoadAdListener(this);
                shortcutAd.loadAd();
            }
            else {
                TextView dlgContentText = (TextView) findViewById(R.id.dlg_content);
                dlgContentText.setText(R.string.dlg_shortcut_connect_wifi_content);

                TextView leftBtn = (TextView) findViewById(R.id.dlg_left_btn);
                leftBtn.setText(R.string.dlg_shortcut_connect_wifi_cancel);
                leftBtn.setOnClickListener(new FinishClickListener(this));

                TextView rightBtn = (TextView) findViewById(R.id.dlg_right_btn);
                rightBtn.setText(R.string.dlg_shortcut_connect_wifi_ok);
                rightBtn.setOnClickListener(new GoHomeClickListener(this));
            }
        }
        else {
            TextView dlgContentText = (TextView) findViewById(R.id.dlg_content);
            dlgContentText.setText(R.string.dlg_switch_on_wifi_content);

            TextView leftBtn = (TextView) findViewById(R.id.dlg_left_btn);
            leftBtn.setText(R.string.dlg_switch_on_wifi_cancel);
            leftBtn.setOnClickListener(new CancelClickListener(this));

            TextView rightBtn = (TextView) findViewById(R.id.dlg_right_btn);
            rightBtn.setText(R.string.dlg_switch_on_wifi_ok);
            rightBtn.setOnClickListener(new OpenHomeClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The loop body runs once, and each break picks a layout and exits. For example, when
        // Wi-Fi is off, wifiEnabled is false and wifiConnected keeps its default of false.
        for (;;) {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

            if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
                wifiEnabled = false;
                setContentView(R.layout.activity_dialog);
                break;
            }

            wifiEnabled = true;

            if (ConnectionManager.getInstance().isWifiConnected()) {
                wifiConnected = true;
                setContentView(R.layout.activity_signal_enhance_shortcut);
                break;
            }

            wifiConnected = false;
            setContentView(R.layout.activity_dialog);

            break;
        }

        // The translucent status bar is applied on API 19 and up, after the content view has been
        // set.
        if (Build.VERSION.SDK_INT > 18) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The refresh and the native enhance start in every branch, the dialog branches included.
        TaskRunner.execute(new ShortcutConsoleTask(this));

        jniHelper = new JniHelper();
        jniHelper.startEnhance(new ShortcutNativeCallback(this));

        // initViews depends on wifiEnabled and wifiConnected having been set above.
        initViews();

        Intent intent = getIntent();
        // A null intent ends onCreate early; only the notification report depends on the intent.
        if (intent == null) {
            return;
        }

        // Launches whose intent carries is_from_notification set to true are reported as a
        // separate event.
        if (intent.getBooleanExtra("is_from_notification", false)) {
            UbcEvents.reportEvent010803();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // shortcutAd stays null in the dialog branches, where no ad is looked up or loaded.
        if (shortcutAd != null)
            shortcutAd.release();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Removing the pending steps keeps them from touching views after the pause. The finish
        // that follows means that leaving this screen always closes it.
        if (wifiEnabled && wifiConnected) {
            handler.removeCallbacksAndMessages(null);
        }

        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The dialog layouts have no wave or result views, so the animation runs only in the
        // connected case.
        if (wifiEnabled && wifiConnected) {
            startProgressAnimation();
        }

        AnalyticsTracker.trackEvent(this, "adclick", "short_show");

        // If the ad is loaded, the show is logged to analytics. Otherwise BannerAdPool.reportShown
        // is called instead, which includes the dialog cases where shortcutAd is null.
        if (shortcutAd != null && shortcutAd.isLoaded()) {
            AnalyticsTracker.trackEvent(this, "adclick", "short_adshow");
        }
        else {
            BannerAdPool.getInstance().reportShown();
        }
    }

    private void startProgressAnimation()
    {
        // Steps 1 to 9 are posted 230 ms apart, at 230, 460 and so on up to 2070 ms. Only step 9,
        // at 2070 ms, also shows the result, after eight rings have already started.
        for (int i = 1; i < 10; ++i) {
            ProgressStepTask task = new ProgressStepTask(this);

            // the last step also shows the result
            if (i == 9) {
                task.showResult = true;
            }

            handler.postDelayed(task, 230 * i);
        }
    }

    final void addWaveView()
    {
        CircleView waveView = new CircleView(this);
        // The ring is centred on the middle of the busy background image.
        waveView.setCenter(bgBusyImage.getWidth() / 2, bgBusyImage.getHeight() / 2);
        // Width and height of -1 are MATCH_PARENT, so the ring view covers the whole root layout.
        rootLayout.addView(waveView, -1, -1);
        float density = getResources().getDisplayMetrics().density;
        // The first four arguments are dp values scaled by the display density, so 74 dp at
        // density 2 becomes 148 px. The last three arguments are passed unscaled.
        waveView.animateRing((int) (15 * density), (int) (74 * density), (int) (3 * density),
                (int) (9 * density), 204, 0, 660);
    }

    @Override
    public void onAdLoaded()
    {
    }

    @Override
    public void onAdFailed()
    {
        // A failed ad load logs short_cli and closes the shortcut screen immediately.
        AnalyticsTracker.trackEvent(this, "adclick", "short_cli");

        try {
            finish();
        }
        catch (Throwable th) {
        }
    }

    @Override
    public void onAdImageShown()
    {
        AnalyticsTracker.trackEvent(this, "adclick", "short_adshow");
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Sent through the application instance with the before and after values in the two extras.
     * Only the final ProgressStepTask step calls it, once per showing.
     */
    final void sendBoostBroadcast(int beforeValue, int afterValue)
    {
        Intent intent = new Intent();
        intent.setAction("com.mivavik.wifi.action.SIGNAL_BOOST_SUCCESS");
        intent.putExtra("key_signal_boost_before_value", beforeValue);
        intent.putExtra("key_signal_boost_after_value", afterValue);

        WMApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void onClick(View v)
    {
        // Only the ad close button is registered with this listener, and only in the connected
        // branch.
        if (v == null) {
            return;
        }

        switch (v.getId()) {
        case R.id.shortcut_ad_close:
            finish();
            break;
        }
    }

    /**
     * Null unless onCreate found Wi-Fi both enabled and connected.
     */
    private ShortcutBannerAd shortcutAd;
}
