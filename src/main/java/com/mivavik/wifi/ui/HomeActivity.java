/*
 * Main screen of the app: it shows the wifi list through HomeViewController, a wifi on/off switch,
 * a hotspot entry, a left sliding menu and a share panel. onStateChanged turns wifi state values
 * into handler messages. The handler built in onCreate is given this activity, and the handle
 * methods and checkWifiState update the switch and the controller's state view. onCreate creates
 * that handler before registering listeners, since callbacks post to it. onDestroy removes the
 * listeners and every pending message code. A back press closes the share panel first, then the
 * menu, and only a second press exits.
 */
package com.mivavik.wifi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdAvailability;
import com.mivavik.wifi.bootstrp.BootStrapper;
import com.mivavik.wifi.business.BusinessListener;
import com.mivavik.wifi.business.BusinessManager;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.ad.ShareWifiFragment;
import com.mivavik.wifi.ui.dialog.SimpleTextDialog;
import com.mivavik.wifi.ui.home.HomeViewController;
import com.mivavik.wifi.ui.home.MoreMenuView;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.arcapps.i.R;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.vellevo.update.UpdateAgent;

public class HomeActivity extends BaseActivity implements View.OnClickListener, BusinessListener, WifiListener,
        SlidingMenu.OnCloseListener, SlidingMenu.OnOpenListener
{

    /**
     * Set by the first back press in onBackPressed; while it is true, the next back press exits
     * instead of showing the confirm toast.
     */
    boolean canExit = false;
    private TitleBar titleBar;
    private ViewGroup contentView;
    private CheckBox wifiSwitch;
    private TextView hotspotSettingText;

    /**
     * Created in onCreate before anything posts to it. Every message code this class posts is
     * removed from it in removeHandlerMessages.
     */
    Handler handler;

    private HomeViewController homeController;

    SlidingMenu slidingMenu;
    private MoreMenuView moreMenuView;
    /**
     * Overlay shown over the home content while the sliding menu is open; see onOpen and onClose.
     */
    private FrameLayout maskLayer;
    private ShareWifiFragment shareFragment;
    /**
     * Shown together with the share fragment and hidden with it; both uses check it for null.
     */
    private FrameLayout drawerMaskLayer;

    private void initViews() {
        // Inflated without a parent and handed to setContentView whole; the findViewById calls
        // below rely on this content already being set.
        contentView = (ViewGroup) View.inflate(getApplicationContext(), R.layout.activity_home, null);
        setContentView(contentView);

        titleBar = (TitleBar) contentView.findViewById(R.id.titlebar);
        maskLayer = (FrameLayout) contentView.findViewById(R.id.mask);

        // The controller gets the content view through initStubs; later calls use it for
        // showState, refreshWifiList, pauseCurrent, resumeCurrent and releaseViews.
        homeController = new HomeViewController(this);
        homeController.initStubs(contentView);

        wifiSwitch = (CheckBox) findViewById(R.id.home_wifi_switch);
        hotspotSettingText = (TextView) findViewById(R.id.home_hotspot_setting);

        findViewById(R.id.home_wifi_switch_layout).setOnClickListener(this);
        findViewById(R.id.home_hotspot_setting_layout).setOnClickListener(this);

        // Both the rows and the inner widgets get this listener, and onClick treats each pair as
        // one action.
        hotspotSettingText.setOnClickListener(this);
        wifiSwitch.setOnClickListener(this);
        // The switch shows checked for ENABLED and ENABLING alike; the same test recurs in
        // onResume, handleWifiDisabled and checkWifiState.
        wifiSwitch.setChecked(AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED
                || AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLING);

        // A left-side menu that can be dragged open anywhere on the screen; its open and close
        // callbacks come back to onOpen and onClose here.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setOnCloseListener(this);
        slidingMenu.setOnOpenListener(this);
        // Attached only after setContentView, since it wraps the activity's content.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        moreMenuView = (MoreMenuView) View.inflate(getApplicationContext(), R.layout.menu_more, null);
        moreMenuView.setOnTitleHeaderClickListener(new HomeShareClickListener(this));

        slidingMenu.setMenu(moreMenuView);
        moreMenuView.setmSlidingMenu(slidingMenu);

        titleBar.setLeftButtonClickListener(new HomeMenuToggleListener(this));
        titleBar.setRightButtonClickListener(new HomeToolboxClickListener(this));

        drawerMaskLayer = (FrameLayout) findViewById(R.id.drawer_mask_layer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch from a notification is reported here only; onNewIntent does not check this
        // extra.
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("is_from_notification", false)) {
            UbcEvents.onEventFromNotification();
        }

        // If the intent asks for the system wifi settings and this app is not the default wifi
        // tool, the request is passed on and the activity finishes. finish() only schedules the
        // close, so the rest of onCreate still runs.
        if (handleWifiSettingsIntent(intent)) {
            finish();
        }

        // The handler has to exist before the listeners below are registered, because
        // onStateChanged posts to it. Its first message is posted with a 2000 ms delay.
        handler = new HomeMessageHandler(this);
        Message registerEventMsg = handler.obtainMessage(MSG_BROACAST_EVENT_DELAY);
        handler.sendMessageDelayed(registerEventMsg, 2000);

        initViews();

        // 监听事件
        BusinessManager.getInstance().addListener(this);
        // Both registrations are undone in onDestroy.
        ConnectionManager.getInstance().addListener(this);

        BootStrapper.startDelayed();

        // The SDK is set up on the main thread, and CmmInitThread then runs on a new thread with
        // this activity. onDestroy matches this with InitCmmInterface.exitApp.
        InitCmmInterface.initSDK(this);

        // CMM初始化
        new Thread(new CmmInitThread(this)).start();
    }

    /**
     * A repeat launch of this activity lands here. Only the wifi settings redirect is handled, and
     * unlike onCreate the activity is not finished after redirecting.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            TrigLog.logDebug(TAG, intent.toString());
        }
        handleWifiSettingsIntent(intent);
    }

    /**
     * Returns true only after redirecting. The intent must carry ACTION_WIFI_SETTINGS, and the
     * "default_wifi_tool" preference must be false; it defaults to true, so an unset preference
     * keeps the request here. The new intent targets the com.android.settings package with
     * FLAG_ACTIVITY_NEW_TASK, so it opens in a task of its own.
     */
    private boolean handleWifiSettingsIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        TrigLog.logDebug(TAG, "intent = " + intent.toString());
        if (intent != null && Settings.ACTION_WIFI_SETTINGS.equals(intent.getAction())) {
            boolean defaultWifiTool = PreferenceUtils.getPreference(WMApplication.getInstance(), "default_wifi_tool", true);
            TrigLog.logDebug(TAG, "defaultWifiTool = " + defaultWifiTool);
            if (!defaultWifiTool) {
                Intent subIntent = new Intent();
                subIntent.setPackage("com.android.settings");
                subIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
                subIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(subIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * A field initializer, so it is built with the instance before onCreate runs.
     */
    CmmInitResultHandler stateListener = new CmmInitResultHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed first so that their callbacks can no longer post new messages once
        // the queue is cleared.
        ConnectionManager.getInstance().removeListener(this);
        BusinessManager.getInstance().removeListener(this);
        removeHandlerMessages();
        if (homeController != null) {
            homeController.releaseViews();
        }
        InitCmmInterface.exitApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The home-key receiver is registered only between onResume and onPause, so the home key
        // is seen only while this screen is in front.
        unregisterHomeKeyReceiver(this);
        if (homeController != null) {
            homeController.pauseCurrent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is guarded by homeKeyReceiverRegistered, so repeated resumes register the
        // receiver once.
        registerHomeKeyReceiver(this);

        // The hotspot label and wifi switch are read fresh on every resume, since either may have
        // changed elsewhere, for instance in HotspotActivity.
        if (WifiController.getInstance().getHotspotManager().isApEnabled()) {
            hotspotSettingText.setText(R.string.home_hotspot_setting);
        } else {
            hotspotSettingText.setText(R.string.home_hotspot_opening);
        }

        wifiSwitch.setChecked(AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED
                || AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLING);
        moreMenuView.refresh();
        UpdateAgent.checkUpdate(false);
        AdAvailability.getInstance().update();

        if (homeController != null) {
            // Paired with pauseCurrent in onPause.
            homeController.resumeCurrent();
        }

        // 上报广告展现事件
        AnalyticsTracker.onEvent(this, "adclick", "home_show");
    }

    @Override
    public void onBackPressed() {
        // Back order: an open share fragment is closed first (showShareFragment puts it on the
        // back stack), then an open menu, and only then the two-press exit.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            hideShareFragment();
        } else if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else {
            TrigLog.logDebug(TAG, "canExit = " + canExit);
            // The first press shows the toast, arms canExit and posts MSG_HIDE_TOAST for 2000 ms
            // later. A press while canExit is true records the exit and finishes through
            // super.onBackPressed.
            if (!canExit) {
                ToastUtils.showToastRes(R.string.toast_exit_confirm);
                canExit = true;
                handler.sendEmptyMessageDelayed(MSG_HIDE_TOAST, 2000);
            } else {
                TrigLog.logDebug(TAG, "onBackPressed()");
                exitByBackKey();
                super.onBackPressed();
                if (homeController != null) {
                    homeController.releaseViews();
                }
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; the flag
     * keeps that from happening.
     */
    private void unregisterHomeKeyReceiver(Context context) {
        TrigLog.logDebug(TAG, "unregisterHomeKeyReceiver");
        if (homeKeyReceiverRegistered) {
            context.unregisterReceiver(homeKeyReceiver);
            homeKeyReceiverRegistered = false;
        }
    }

    private static final String TAG = "HomeActivity";

    /**
     * Message codes posted to handler; each one is listed in removeHandlerMessages, so none is
     * left queued after onDestroy.
     */
    private static final int MSG_BROACAST_EVENT_DELAY = 1;
    private static final int MSG_HIDE_TOAST = 2;
    private static final int MSG_WIFI_ENABLE_START = 11;
    private static final int MSG_WIFI_DISABLE_START = 12;
    private static final int MSG_WIFI_ENABLED = 13;
    private static final int MSG_WIFI_DISABLED = 14;
    private static final int MSG_WIFI_CHECK = 15;

    private boolean homeKeyReceiverRegistered = false;
    private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);

    private void registerHomeKeyReceiver(Context context) {
        TrigLog.logDebug(TAG, "registerHomeKeyReceiver");
        if (!homeKeyReceiverRegistered) {
            // The system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS when it closes system dialogs,
            // which includes a home key press. HomeKeyReceiver is given this activity.
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeKeyReceiver, homeFilter);
            homeKeyReceiverRegistered = true;
        }
    }

    /**
     * Reports at most once until the preference is cleared. After the first exit,
     * "first_exit_from_home_activity" is true and both exit methods do nothing. The start-home
     * event is reported only if no click in the home page was recorded, but the preference is set
     * either way.
     */
    final void exitByHomeKey() {
        TrigLog.logDebug(TAG, "exitByHomeKey");
        if (!PreferenceUtils.getPreference(WMApplication.getInstance(), "first_exit_from_home_activity", false)) {
            if (!UbcEvents.isClickedInHomePage()) {
                TrigLog.logDebug(TAG, "onEventAppStartHome");
                UbcEvents.onEventAppStartHome();
            }
            PreferenceUtils.putPreference(WMApplication.getInstance(), "first_exit_from_home_activity", true);
        }
    }

    /**
     * Follows the same one-time rule as exitByHomeKey and shares its preference, so whichever exit
     * comes first is the only one reported.
     */
    private void exitByBackKey() {
        TrigLog.logDebug(TAG, "exitByBackKey");
        if (!PreferenceUtils.getPreference(WMApplication.getInstance(), "first_exit_from_home_activity", false)) {
            if (!UbcEvents.isClickedInHomePage()) {
                TrigLog.logDebug(TAG, "onEventAppStartBack");
                UbcEvents.onEventAppStartBack();
            }
            PreferenceUtils.putPreference(WMApplication.getInstance(), "first_exit_from_home_activity", true);
        }
    }

    private void removeHandlerMessages() {
        handler.removeMessages(MSG_BROACAST_EVENT_DELAY);
        handler.removeMessages(MSG_HIDE_TOAST);

        handler.removeMessages(MSG_WIFI_ENABLE_START);
        handler.removeMessages(MSG_WIFI_DISABLE_START);
        handler.removeMessages(MSG_WIFI_ENABLED);
        handler.removeMessages(MSG_WIFI_DISABLED);

        // check wifi state
        handler.removeMessages(MSG_WIFI_CHECK);
    }

    /**
     * If wifi is ENABLED, the switch is locked and AutoSleepController.setAutoSleep is called with
     * HomeAsyncEnableWifiTask. Otherwise setWifiEnabled(true) is tried. Only if it returns true is
     * the switch locked and MSG_WIFI_ENABLE_START posted; a false return leaves the switch usable.
     */
    final void toggleWifi() {
        if (AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED) {
            TrigLog.logDebug("asynEnableWifi", "start");
            wifiSwitch.setEnabled(false);
            AutoSleepController.setAutoSleep(false, new HomeAsyncEnableWifiTask(this));
        } else {
            if (AutoSleepController.setWifiEnabled(true)) {
                wifiSwitch.setEnabled(false);
                handler.removeMessages(MSG_WIFI_ENABLE_START);
                handler.sendEmptyMessage(MSG_WIFI_ENABLE_START);
            }
        }
    }

    /**
     * The last state this screen showed, kept apart from the system's. It starts at 0, which
     * equals WIFI_STATE_DISABLING, so the first handleWifiEnabled call always passes its guard.
     */
    private int wifiState;

    /**
     * Locks the switch and shows the ENABLING state; the switch is checked only when the
     * controller exists.
     */
    final void handleWifiEnableStart() {
        TrigLog.logDebug("asynEnableWifi", "handleWifiEnableStart");
        wifiSwitch.setEnabled(false);
        wifiState = WifiManager.WIFI_STATE_ENABLING;
        if (homeController != null) {
            homeController.showState(WifiManager.WIFI_STATE_ENABLING);
            wifiSwitch.setChecked(true);
        }
    }

    /**
     * Acts only on a change into ENABLED, so repeated enabled notices start at most one
     * checkWifiState polling loop. The pending MSG_WIFI_CHECK is removed before posting, so just
     * one stays queued.
     */
    final void handleWifiEnabled() {
        TrigLog.logDebug("asynEnableWifi", "handleWifiEnabled");
        if (wifiState != WifiManager.WIFI_STATE_ENABLED) {
            wifiState = WifiManager.WIFI_STATE_ENABLED;
            if (homeController != null) {
                handler.removeMessages(MSG_WIFI_CHECK);
                handler.sendEmptyMessage(MSG_WIFI_CHECK);
            }
        }
    }

    /**
     * Shows DISABLING and unchecks the switch at once, without waiting for the system to finish.
     */
    final void handleWifiDisableStart() {
        TrigLog.logDebug("asynEnableWifi", "handleWifiDisableStart");
        wifiState = WifiManager.WIFI_STATE_DISABLING;
        homeController.showState(WifiManager.WIFI_STATE_DISABLING);

        wifiSwitch.setChecked(false);
    }

    /**
     * The last step of turning off: the switch is unlocked here. Its checked state is read again
     * from AutoSleepController rather than forced off, in case wifi came back on in the meantime.
     */
    final void handleWifiDisabled() {
        wifiState = WifiManager.WIFI_STATE_DISABLED;
        TrigLog.logDebug("asynEnableWifi", "handleWifiDisabled");
        homeController.showState(WifiManager.WIFI_STATE_DISABLED);

        wifiSwitch.setChecked(
                AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED || AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLING);
        wifiSwitch.setEnabled(true);
    }

    // Waits until scan results are available before showing wifi as enabled.
    final void checkWifiState() {
        TrigLog.logDebug("asynEnableWifi", "checkWifiState");
        WifiManager wifiManager = (WifiManager) homeController.getContext().getSystemService(Context.WIFI_SERVICE);
        // Ready means a non-empty scan result list and wifi reported as enabled. Until then the
        // check posts itself again every 200 ms; for example, results that appear after 1 s take
        // about five retries.
        if (wifiManager.getScanResults() != null && wifiManager.getScanResults().size() > 0 && AutoSleepController.isWifiEnabled()) {
            homeController.showState(WifiManager.WIFI_STATE_ENABLED);
            wifiSwitch.setChecked(
                    AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED || AutoSleepController.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLING);
            wifiSwitch.setEnabled(true);
        } else {
            handler.sendEmptyMessageDelayed(MSG_WIFI_CHECK, 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_wifi_switch_layout:
            case R.id.home_wifi_switch:
                // A locked switch means an enable or disable is in progress, and clicks are
                // ignored.
                if (wifiSwitch.isEnabled()) {
                    if (v.getId() == R.id.home_wifi_switch) {
                        // A click on the CheckBox itself has already flipped it before this
                        // listener runs, so flipping it back leaves the shown state to follow the
                        // real wifi state. A click on the row does not flip it.
                        wifiSwitch.setChecked(!wifiSwitch.isChecked());
                    }
                    // With the hotspot on, wifi is not toggled here; the user is asked through
                    // showCloseHotspotDialog to close the hotspot first.
                    if (WifiController.getInstance().getHotspotManager().isApEnabled()) {
                        wifiSwitch.setEnabled(false);
                        showCloseHotspotDialog();
                        wifiSwitch.setEnabled(true);
                    } else {
                        toggleWifi();
                    }
                    // After the revert above, the switch still shows the old state, so unchecked
                    // means the user is turning wifi on.
                    if (!wifiSwitch.isChecked()) {
                        UbcEvents.onEventWifiSwitchOn();
                    } else {
                        UbcEvents.onEventWifiSwitchOff();
                    }
                }
                break;
            case R.id.home_hotspot_setting_layout:
            case R.id.home_hotspot_setting:
                UbcEvents.onEventHotspotSetting();
                Utility.startActivityByClass(this, HotspotActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Removing before sending keeps at most one message per code queued, so a burst of identical
     * states leads to one update. ENABLING falls through and also queues MSG_WIFI_ENABLED. Any
     * other value, such as WIFI_STATE_UNKNOWN, is ignored.
     */
    @Override
    public void onStateChanged(int state) {
        TrigLog.logDebug(TAG, "event = " + state);
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLING:
                handler.removeMessages(MSG_WIFI_DISABLE_START);
                handler.sendEmptyMessage(MSG_WIFI_DISABLE_START);
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                handler.removeMessages(MSG_WIFI_DISABLED);
                handler.sendEmptyMessage(MSG_WIFI_DISABLED);
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                handler.removeMessages(MSG_WIFI_ENABLE_START);
                handler.sendEmptyMessage(MSG_WIFI_ENABLE_START);
                // falls through
            case WifiManager.WIFI_STATE_ENABLED:
                handler.removeMessages(MSG_WIFI_ENABLED);
                handler.sendEmptyMessage(MSG_WIFI_ENABLED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBusinessChanged() {
        TrigLog.logStep();
        // homeController is not null-checked here; this listener is registered in onCreate only
        // after initViews has created it.
        homeController.refreshWifiList();
        TrigLog.logExit();
    }

    @Override
    public void onConnectionChanged(int oldNetWorkState, WifiInfo info) {
    }

    @Override
    public void onClose() {
        maskLayer.setVisibility(View.GONE);
    }

    @Override
    public void onOpen() {
        UbcEvents.onEventMenuOpen();
        // The mask is brought to the front of its parent before it is shown, so it lies above the
        // home content while the menu is open.
        maskLayer.bringToFront();
        maskLayer.setVisibility(View.VISIBLE);
        AnalyticsTracker.onEvent(this, "adclick", "share_show");

    }

    /**
     * The same fragment instance is reused across shows. Its container is raised above its
     * siblings, and the transaction goes on the back stack so that onBackPressed sees it and calls
     * hideShareFragment. commit throws IllegalStateException once state has been saved. The
     * fallback then rebuilds the transaction with commitAllowingStateLoss, and a failure there is
     * dropped silently.
     */
    public void showShareFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shareFragment == null) {
            shareFragment = new ShareWifiFragment();
        }
        // The panel slides up on enter and down on pop exit; exit and pop enter have no animation.
        ft.setCustomAnimations(R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
        findViewById(R.id.drawer_share_container).bringToFront();
        ft.add(R.id.drawer_share_container, shareFragment);
        ft.addToBackStack(null);
        try {
            ft.commit();
        } catch (Exception e) {
            try {
                ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
                ft.add(R.id.drawer_share_container, shareFragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
            }
        }
        if (drawerMaskLayer != null) {
            drawerMaskLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the share fragment was never created. popBackStack undoes the add, and the
     * fragment is also removed in a separate transaction that tolerates state loss.
     */
    public void hideShareFragment() {
        if (shareFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            fm.popBackStack();
            ft.remove(shareFragment);
            ft.commitAllowingStateLoss();
            if (drawerMaskLayer != null) {
                drawerMaskLayer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSignalChanged(int event) {
        // 13: hotspot on, 11: hotspot off
        if (event == 13) {
            hotspotSettingText.setText(R.string.home_hotspot_setting);
            homeController.showState(-1);
        } else if (event == 11) {
            hotspotSettingText.setText(R.string.home_hotspot_opening);
            homeController.showState(-1);
        }
    }

    /**
     * Cancel has no listener and only closes the dialog; confirm goes to
     * HomeDialogConfirmListener. Auto-dismiss and cancel on touching outside are both on.
     */
    private void showCloseHotspotDialog() {
        String content = getResources().getString(R.string.dlg_open_wifi_close_hotspot);
        String okTitle = getResources().getString(R.string.common_ok);
        String cancelTitle = getResources().getString(R.string.common_cancel);
        SimpleTextDialog dialog = new SimpleTextDialog(this);
        dialog.setDialogTitle(getResources().getString(R.string.dlg_open_wifi_warning_title));
        dialog.setLeftButton(cancelTitle, null);
        dialog.setRightButton(okTitle, new HomeDialogConfirmListener(this));
        dialog.setAutoDismiss(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText(content);
        dialog.show();
    }
}
