/*
 * A header panel with three buttons (security detector, signal enhancer, speed test) and a warning
 * tip above them. On inflate it looks up its child views, seeds five status fields from the
 * security, signal and speed test manager singletons, and renders once. While attached to a
 * window, its three listener objects are registered with those managers. Each listener writes the
 * status fields and calls showWifiStatusByPriority, which re-derives the tip and all three buttons
 * from those fields alone.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.wificonsole.SecurityCheckListener;
import com.mivavik.wifi.wificonsole.SignalLevelListener;
import com.mivavik.wifi.wificonsole.WifiEventListener;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.mivavik.wifi.wificonsole.WifiSignalManager;
import com.mivavik.wifi.wificonsole.WifiSpeedTestManager;
import com.arcapps.i.R;

public class WifiListViewHeaderFunction extends RelativeLayout {
    private static final String TAG = "WifiListViewHeaderFunction";

    private RelativeLayout divider;
    private RelativeLayout securityDetectorBg;
    private ImageView securityDetectorImage;

    private RelativeLayout signalEnhancerBg;
    private TextView signalValue;
    private ImageView signalImage;

    private TextView speedTestValue;
    private TextView speedTestUnit;

    private TextView warningTips;

    private View securityDetectorContainer;
    private View signalEnhancerContainer;
    private View speedTestContainer;

    /**
     * These five fields are package-private because the listener classes write them directly;
     * showWifiStatusByPriority is the only reader.
     */
    int currentSecurityStatus;
    int currentSignalStatus;
    int currentSignalValue;
    int currentSpeedTestStatus;
    int currentSpeedTestValue;

    /**
     * The same listener instances are kept in fields so that onDetachedFromWindow removes exactly
     * the objects onAttachedToWindow added.
     */
    SecurityCheckListener securityListener = new WifiHeaderFunctionSecurityListener(this);

    WifiEventListener signalListener = new WifiHeaderFunctionSignalListener(this);

    SignalLevelListener speedTestListener = new WifiHeaderFunctionSpeedTestListener(this);

    public WifiListViewHeaderFunction(Context context) {
        super(context);
    }

    public WifiListViewHeaderFunction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiListViewHeaderFunction(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Empty here; initViews calls it as its last step.
     */
    public void onRefresh() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TrigLog.logDebug(TAG, "onAttachedToWindow");
        // Registration follows attachment so that a detached panel gets no updates. Attach and
        // detach must stay paired, or the managers keep a reference to a removed view.
        WifiSecurityCheckManager.getInstance().addSecurityCheckListener(securityListener);
        WifiSignalManager.getInstance().registerListener(signalListener);
        WifiSpeedTestManager.getInstance().registerListener(speedTestListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TrigLog.logDebug(TAG, "onDetachedFromWindow");
        WifiSecurityCheckManager.getInstance().removeSecurityCheckListener(securityListener);
        WifiSignalManager.getInstance().unRegisterListener(signalListener);
        WifiSpeedTestManager.getInstance().unRegisterListener(speedTestListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here because the children exist only after inflation. Everything
        // below relies on the fields this sets.
        initViews();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Padding needs the divider's measured height, which is 0 before layout. Gaining focus is
        // a later point where it can be real.
        if (hasFocus) {
            adjustButtonPadding();
        }
    }

    /**
     * Clicks go to the three button containers rather than to the panel itself. This must be
     * called after inflation, since the containers are set in initViews.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        signalEnhancerContainer.setOnClickListener(onClickListener);
        securityDetectorContainer.setOnClickListener(onClickListener);
        speedTestContainer.setOnClickListener(onClickListener);
    }

    private void initViews() {
        TrigLog.logStep();
        divider = (RelativeLayout) findViewById(R.id.wifi_list_divider);
        warningTips = (TextView) findViewById(R.id.wifi_list_warning_tips);
        securityDetectorContainer = findViewById(R.id.home_security_detector_container);
        securityDetectorBg = (RelativeLayout) findViewById(R.id.wifi_list_header_security_detector_bg);
        securityDetectorImage = (ImageView) findViewById(R.id.wifi_list_header_security_detector_image);
        signalEnhancerContainer = findViewById(R.id.home_singal_enhancer_container);
        signalEnhancerBg = (RelativeLayout) findViewById(R.id.wifi_list_header_singal_enhancer_bg);
        signalValue = (TextView) findViewById(R.id.wifi_list_header_signal_value);
        signalImage = (ImageView) findViewById(R.id.wifi_list_header_signal_image);
        speedTestContainer = findViewById(R.id.home_speedtest_container);
        speedTestValue = (TextView) findViewById(R.id.wifi_list_header_speedtest_value);
        speedTestUnit = (TextView) findViewById(R.id.wifi_list_header_speedtest_unit);
        // Seeding from the managers' last known values lets the panel render correctly before any
        // listener event arrives.
        currentSecurityStatus = WifiSecurityCheckManager.getInstance().getCurrentStatus();
        currentSignalStatus = WifiSignalManager.getInstance().getStatus();
        currentSignalValue = WifiSignalManager.getInstance().getSignalLevel();
        currentSpeedTestStatus = WifiSpeedTestManager.getInstance().getLastStatus();
        currentSpeedTestValue = WifiSpeedTestManager.getInstance().getLastRate();
        showWifiStatusByPriority();
        onRefresh();
        TrigLog.logExit();
    }

    /**
     * Show the warning tips and the button states according to the priority
     */
    final void showWifiStatusByPriority() {
        TrigLog.logDebug(TAG, "showWifiStatusByPriority start");

        // Runs first so the chain below sees the signal status already reduced when security is
        // not 1001.
        clearSignalEnhanceStatus();

        // Priority runs from top to bottom, and only the first match sets the tip. Security 1003
        // shows the red no-internet tip and 1002 shows the red security-check tip. Security 1005
        // or 1004 hides the tip. Otherwise signal status 1 shows the orange drop tip and 2 the
        // orange poor tip. For example, security 1001 with signal 2 shows "signal poor", while
        // security 1002 with signal 2 shows the security tip.
        if (currentSecurityStatus == 1003) {
            showWarningTips(R.string.home_wifi_list_warning_no_internet_access,
                    R.mipmap.wifilist_header_warning_tips_red_bg,
                    R.mipmap.wifilist_header_warning_tips_red_big_bg);
        } else if (currentSecurityStatus == 1002) {
            showWarningTips(R.string.home_wifi_list_warning_no_security_check,
                    R.mipmap.wifilist_header_warning_tips_red_bg,
                    R.mipmap.wifilist_header_warning_tips_red_big_bg);
        } else if (currentSecurityStatus == 1005
                || currentSecurityStatus == 1004) {
            hideWarningTips();
        } else if (currentSignalStatus == 1) {
            showWarningTips(R.string.home_wifi_list_warning_signal_drop,
                    R.mipmap.wifilist_header_warning_tips_orange_bg,
                    R.mipmap.wifilist_header_warning_tips_orange_big_bg);
        } else if (currentSignalStatus == 2) {
            showWarningTips(R.string.home_wifi_list_warning_signal_poor,
                    R.mipmap.wifilist_header_warning_tips_orange_bg,
                    R.mipmap.wifilist_header_warning_tips_orange_big_bg);
        } else {
            hideWarningTips();
        }

        TrigLog.logDebug(TAG, "showWifiStatusByPriority, mCurrentSecurityCheckStatus = " + currentSecurityStatus);
        TrigLog.logDebug(TAG, "showWifiStatusByPriority, mCurrentSignalEnhanceStatus = " + currentSignalStatus
                + ", mCurrentSignalValue = " + currentSignalValue);
        TrigLog.logDebug(TAG, "showWifiStatusByPriority, mCurrentSpeedTestStatus = " + currentSpeedTestStatus
                + ", mCurrentSpeedTestValue = " + currentSpeedTestValue);

        // The buttons are refreshed from the fields every time, whatever the tip shows.
        updateSecurityView(currentSecurityStatus);
        updateSignalView(currentSignalStatus, currentSignalValue);
        updateSpeedTestView(currentSpeedTestStatus, currentSpeedTestValue);

        TrigLog.logDebug(TAG, "showWifiStatusByPriority end");
    }

    /**
     * This writes the field, not just the display. A later change back to security 1001 does not
     * restore a drop or poor warning until the signal listener reports again. For example,
     * security 1004 with signal 1 leaves signal at 0 and hides its icon.
     */
    private void clearSignalEnhanceStatus() {
        // unless the security status is 1001, the signal drop/poor status is cleared
        if (currentSecurityStatus != 1001) {
            if (currentSignalStatus == 1
                    || currentSignalStatus == 2) {
                currentSignalStatus = 0;
            }
        }
    }

    private void hideWarningTips() {
        warningTips.setVisibility(View.GONE);
        adjustButtonPadding();
    }

    /**
     * Sets each container's top padding to the header padding dimension minus half the divider
     * height, using integer halving. For example, a 20 px dimension and a 5 px divider give 20 - 2
     * = 18 px. With no measured divider yet, the padding is left untouched.
     */
    private void adjustButtonPadding() {
        int dividerHeight = divider.getHeight();
        if (dividerHeight != 0) {
            int buttonContainerPaddingPortrait;
            buttonContainerPaddingPortrait = (int) (DimenUtils.getDimension(getContext(),
                    R.dimen.wifi_list_header_button_container_padding_top) - dividerHeight / 2);
            setViewPaddingTop(securityDetectorContainer, buttonContainerPaddingPortrait);
            setViewPaddingTop(signalEnhancerContainer, buttonContainerPaddingPortrait);
            setViewPaddingTop(speedTestContainer, buttonContainerPaddingPortrait);
        }
    }

    private void setViewPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * A tip that fits in the maximum width minus padding, measured at the tip text size, is shown
     * on one line with the small background. A longer tip is split at each comma, each part is
     * trimmed and the parts are joined with newlines on the big background. For example, "No
     * access, check router" becomes "No access" and "check router" on two lines. An empty string
     * hides the tip instead.
     */
    private void showWarningTips(int resId, int bgColorSmallScreen, int bgColorBigScreen) {
        String[] tipsTexts;
        String tips = getContext().getString(resId);
        TrigLog.logDebug(TAG, "setWarningTips tips = " + tips);
        if (TextUtils.isEmpty(tips)) {
            hideWarningTips();
        } else {
            float dstLength;
            dstLength = DimenUtils.getDimension(getContext(), R.dimen.wifi_list_header_warning_tips_text_size);
            float maxTipsLength = DimenUtils.getDimension(getContext(),
                    R.dimen.wifi_list_header_warning_tips_max_width) - DimenUtils
                    .getDimension(getContext(), R.dimen.wifi_list_header_warning_tips_padding_width);
            if (DimenUtils.measureText(tips, dstLength) <= maxTipsLength) {
                // only one line,show in one text box
                warningTips.setBackgroundResource(bgColorSmallScreen);
                warningTips.setText(tips);
            } else { // too long for one line, one line per comma-separated part
                tipsTexts = tips.split(",");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < tipsTexts.length; i++) {
                    stringBuffer.append(tipsTexts[i].trim());
                    if (i != tipsTexts.length - 1) {
                        stringBuffer.append("\n");
                    }
                }
                warningTips.setBackgroundResource(bgColorBigScreen);
                warningTips.setText(stringBuffer.toString());
            }
            warningTips.setVisibility(View.VISIBLE);
        }
        // The padding is re-adjusted after every change to the tip, since showing or hiding it can
        // change the layout.
        adjustButtonPadding();
    }

    /**
     * 1002, 1003 and 1005 each get the red background with their own image. Every other status,
     * including 1001 and 1004, shows the blue "complete" look. So 1005 hides the tip but still
     * turns this button red.
     */
    private void updateSecurityView(int wifiSecurityStatus) {
        if (wifiSecurityStatus == 1002) {
            securityDetectorBg.setBackgroundResource(R.drawable.wifilist_header_red_bg_selector);
            securityDetectorImage.setBackgroundResource(R.mipmap.wifilist_header_safety_uncomplete_normal);
        } else if (wifiSecurityStatus == 1003) {
            securityDetectorBg.setBackgroundResource(R.drawable.wifilist_header_red_bg_selector);
            securityDetectorImage.setBackgroundResource(R.drawable.wifilist_header_safety_no_internet_access_selector);
        } else if (wifiSecurityStatus == 1005) {
            securityDetectorBg.setBackgroundResource(R.drawable.wifilist_header_red_bg_selector);
            securityDetectorImage.setBackgroundResource(R.mipmap.wifilist_header_safety_unencrypted_normal);
        } else { //show complete bg
            securityDetectorBg.setBackgroundResource(R.drawable.wifilist_header_blue_bg_selector);
            securityDetectorImage.setBackgroundResource(R.mipmap.wifilist_header_safety_complete_normal);
        }

    }

    /**
     * The numeric value is always written. Status 1 (drop) and 2 (poor) use a red background with
     * their icons, 3 uses blue with the increase icon, and anything else is blue with the icon
     * hidden.
     */
    private void updateSignalView(int wifiSignalStatus, int wifiSignalValue) {
        String signalValueStr = String.valueOf(wifiSignalValue);
        if (wifiSignalStatus == 1) {
            signalEnhancerBg.setBackgroundResource(R.drawable.wifilist_header_red_bg_selector);
            signalValue.setText(signalValueStr);
            signalImage.setBackgroundResource(R.drawable.wifilist_header_signal_drop_selector);
            signalImage.setVisibility(View.VISIBLE);
        } else if (wifiSignalStatus == 2) {
            signalEnhancerBg.setBackgroundResource(R.drawable.wifilist_header_red_bg_selector);
            signalValue.setText(signalValueStr);
            signalImage.setBackgroundResource(R.drawable.wifilist_header_signal_poor_selector);
            signalImage.setVisibility(View.VISIBLE);
        } else if (wifiSignalStatus == 3) {
            signalEnhancerBg.setBackgroundResource(R.drawable.wifilist_header_blue_bg_selector);
            signalValue.setText(signalValueStr);
            signalImage.setBackgroundResource(R.drawable.wifilist_header_signal_increase_selector);
            signalImage.setVisibility(View.VISIBLE);
        } else {
            signalEnhancerBg.setBackgroundResource(R.drawable.wifilist_header_blue_bg_selector);
            signalValue.setText(signalValueStr);
            signalImage.setVisibility(View.GONE);
        }

    }

    /**
     * Status 0 or 1 shows "N/A" without the unit label; any other status shows the value with its
     * unit, for example 12 and its unit for status 2.
     */
    private void updateSpeedTestView(int wifiSpeedTestStatus, int wifiSpeedTestValue) {
        String speedTestValueStr = String.valueOf(wifiSpeedTestValue);
        if (wifiSpeedTestStatus != 0 && wifiSpeedTestStatus != 1) {
            speedTestValue.setText(speedTestValueStr);
            speedTestUnit.setVisibility(View.VISIBLE);
        } else {
            speedTestValue.setText("N/A");
            speedTestUnit.setVisibility(View.GONE);
        }

    }

}
