/*
 * Keeps an ongoing status-bar notification with wifi and hotspot switchers plus shortcuts to
 * signal enhance and speed test, and, as a BroadcastReceiver, handles taps on the two switchers.
 * showToolbox builds one shared Notification, refreshes both switchers from system state, posts it
 * and registers NotificationStatusListener; hideToolbox cancels it and unregisters. A tap sets
 * wifiSwitchOngoing or hotspotSwitchOngoing, starts WifiSwitchTask or HotspotSwitchTask and draws
 * the target state at once. The listener clears the flag on a final state event, and the task
 * clears it on failure. All state is static and shared with those classes, and RemoteViews edits
 * become visible only through postNotification.
 */
package com.mivavik.wifi.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.lang.reflect.Method;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.hotspot.HotspotConfig;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.HotspotActivity;
import com.mivavik.wifi.ui.SpeedTestActivity;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceShortcutActivity;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class NotificationHelper extends BroadcastReceiver
{
    /**
     * Shared log tag, also used by the two switch tasks and NotificationStatusListener.
     */
    static final String TAG = "NotificationHelper";

    /**
     * onReceive matches only the wifi and hotspot actions; the signal enhance and speed test
     * actions go on activity intents, so those taps open activities and never reach this receiver.
     */
    private static final String ACTION_WIFI_SWITCHER = "com.mivavik.wifi.notification.WifiSwitcher";

    private static final String ACTION_HOTSPOT_SWITCHER = "com.mivavik.wifi.notification.HotspotSwitcher";

    private static final String ACTION_SIGNAL_ENHANCE = "com.mivavik.wifi.notification.SignalEnhance";

    private static final String ACTION_SPEED_TEST = "com.mivavik.wifi.notification.SpeedTest";

    /**
     * One fixed id, so each notify replaces the same notification and hideToolbox can cancel it.
     */
    private static final int TOOLBOX_NOTIFICATION_ID = 2001;

    /**
     * Every read defaults to true, so the toolbox counts as visible unless the preference is
     * stored as false.
     */
    private static final String KEY_NOTIFICATION_TOOLBOX = "wifi_statusbar_toolbox";

    /**
     * Built once by showToolbox and never set back to null; while it is null, setWifiName, the
     * switcher setters and postNotification do nothing.
     */
    private static Notification toolboxNotification;

    /**
     * Set on a wifi tap and cleared by the listener on ENABLED or DISABLED or by WifiSwitchTask on
     * failure; while it or hotspotSwitchOngoing is true, both switchers refuse taps.
     */
    static boolean wifiSwitchOngoing = false;

    static boolean hotspotSwitchOngoing = false;

    /**
     * Holds the state last drawn, which right after a tap is the previewed target rather than the
     * system state; isWifiSwitching compares it with the live state.
     */
    private static boolean wifiSwitcherOn = false;

    private static boolean hotspotSwitcherOn = false;

    /**
     * A single instance, so removeListener in unregisterListener gets the same object that
     * registerListener added.
     */
    private static NotificationStatusListener statusListener = new NotificationStatusListener();

    public static void showToolbox()
    {
        TrigLog.logEnter();

        // When the preference is false nothing is built, refreshed, posted or registered, and a
        // notification that is already showing is left as it is.
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            WMApplication.getContext(), KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            Context context = WMApplication.getContext();
            // The layout and PendingIntents are set up only on the first call; later calls reuse
            // them, so the theme check runs once.
            if (null == toolboxNotification)
            {
                TrigLog.logDebug(TAG, "build notification toolbox");
                Notification.Builder builder = new Notification.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher36)
                        .setTicker(context.getString(R.string.notification_toolbox_ticker))
                        .setWhen(System.currentTimeMillis());
                toolboxNotification = builder.build();

                // The dark result selects the _white layout and a light result the _black one;
                // with ThemeHelper's fixed value isDarkTheme returns true, so the _white layout is
                // used.
                boolean isBlack = ThemeHelper.isDarkTheme(context);
                RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    isBlack ? R.layout.notification_wifi_toolbox_white :
                              R.layout.notification_wifi_toolbox_black);
                toolboxNotification.contentView = contentView;
                // FLAG_NO_CLEAR keeps a clear-all from removing it; the way to remove it is
                // hideToolbox.
                toolboxNotification.flags |= Notification.FLAG_NO_CLEAR;

                // All four PendingIntents use request code 0, but their actions differ, so they
                // stay separate and FLAG_UPDATE_CURRENT only refreshes the one whose intent
                // matches.
                PendingIntent wifiSwitcher = PendingIntent.getBroadcast(
                    context,
                    0,
                    new Intent(ACTION_WIFI_SWITCHER),
                    PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.wifi_switcher, wifiSwitcher);

                PendingIntent hotspotSwitcher = PendingIntent.getBroadcast(
                    context,
                    0,
                    new Intent(ACTION_HOTSPOT_SWITCHER),
                    PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.hotspot_switcher, hotspotSwitcher);

                Intent signalEnhanceShortcutIntent = new Intent(ACTION_SIGNAL_ENHANCE);
                signalEnhanceShortcutIntent.setClass(context, SignalEnhanceShortcutActivity.class);
                // The speed test intent below carries the same is_from_notification extra, so both
                // shortcut activities receive it set to true.
                signalEnhanceShortcutIntent.putExtra("is_from_notification", true);
                PendingIntent signalEnhance = PendingIntent.getActivity(
                    context,
                    0,
                    signalEnhanceShortcutIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.signal_enhance, signalEnhance);

                Intent speedTestIntent = new Intent(ACTION_SPEED_TEST);
                speedTestIntent.setClass(context, SpeedTestActivity.class);
                speedTestIntent.putExtra("is_from_notification", true);
                PendingIntent speedTestPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    speedTestIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.wifi_speed_test, speedTestPendingIntent);
            }

            // Both switchers are refreshed before the first post, so it shows live states; the
            // listener is registered after that, so later events keep them current.
            refreshWifiState();

            refreshHotspotState();

            postNotification();

            registerListener();
        }
    }

    public static void collapseStatusBar(Context context)
    {
        TrigLog.logEnter();
        try
        {
            // The status bar service is hidden API, so its collapse method is called via reflection
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            // API 16 and below use the method collapse, newer levels collapsePanels; either is
            // looked up on the returned service object's class.
            if (Build.VERSION.SDK_INT <= 16)
            {
                collapse = statusBarManager.getClass().getMethod("collapse");
            }
            else
            {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        }
        catch (Exception localException)
        {
            // Any reflection or invocation failure, including a null service, is only printed, and
            // the caller carries on as if the shade had collapsed.
            localException.printStackTrace();
        }
    }

    public static void hideToolbox()
    {
        TrigLog.logEnter();
        NotificationManager mNotificationManager = (NotificationManager)WMApplication.getContext()
                .getSystemService("notification");
        // Only the shown notification is cancelled; toolboxNotification is kept, so a later
        // showToolbox reposts the same object without rebuilding it.
        mNotificationManager.cancel(TOOLBOX_NOTIFICATION_ID);
        unregisterListener();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        TrigLog.logDebug(TAG, "onReceive action =" + action);
        // A null, empty or unknown action is ignored. The report call runs before the visibility
        // and busy checks, so taps that are later refused are still reported.
        if (!TextUtils.isEmpty(action))
        {
            if (action.equals(ACTION_WIFI_SWITCHER))
            {
                UbcEvents.reportEvent010801();
                handleWifiSwitch(context);
            }
            else if (action.equals(ACTION_HOTSPOT_SWITCHER))
            {
                UbcEvents.reportEvent010802();
                handleHotspotSwitch(context);
            }
        }
    }

    private void handleWifiSwitch(Context context)
    {
        TrigLog.logEnter();

        // Taps do nothing while the toolbox preference is off, even if the notification is still
        // on screen.
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            WMApplication.getContext(), KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            // A pending switch of either kind blocks this tap, so the notification never runs a
            // wifi and a hotspot toggle at the same time.
            if (isSwitchOngoing2())
            {
                TrigLog.logDebug(TAG, "isSwitchOngoing() = true, show toast & do nothing");
                ToastUtils.showToastResPlain(R.string.toast_switch_ongoing_try_later);
            }
            else if (isWifiSwitching())
            {
                TrigLog.logDebug(TAG, "wifi state switch on going, show toast & do nothing");
                ToastUtils.showToastResPlain(R.string.toast_switch_ongoing_try_later);
            }
            else
            {
                // The flag is set before the task is queued, so a second tap that arrives
                // meanwhile is refused. The preview then draws the opposite of the current state,
                // for example ENABLED draws off, and the notification is posted.
                wifiSwitchOngoing = true;
                TaskRunner.execute(new WifiSwitchTask(this));
                previewWifiSwitchTarget();
                postNotification();
            }
        }
    }

    /**
     * A null or empty name falls back to the default switcher label. The view is changed only if
     * the notification exists, and nothing is posted here.
     */
    static void setWifiName(String name)
    {
        if (null != toolboxNotification)
        {
            RemoteViews contentView = toolboxNotification.contentView;

            if (!TextUtils.isEmpty(name))
            {
                contentView.setTextViewText(R.id.wifi_switcher_name, name);
            }
            else
            {
                contentView.setTextViewText(
                    R.id.wifi_switcher_name,
                    WMApplication.getContext().getText(R.string.notification_toolbox_wifi_switcher));
            }
        }
    }

    private void handleHotspotSwitch(Context context)
    {
        TrigLog.logEnter();

        Context ctx = WMApplication.getContext();
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            ctx, KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            // While first_enable_ap reads true (its default), a hotspot tap opens HotspotActivity
            // instead of toggling; nothing in this class sets it to false.
            boolean isFirstOpenAp = PreferenceUtils.getPreference(
                WMApplication.getContext(), "first_enable_ap", true);
            TrigLog.logDebug(TAG, "isFirstOpenAp = " + isFirstOpenAp);

            if (isFirstOpenAp)
            {
                Intent hotspotDetail = new Intent(ctx, HotspotActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context and not from an activity.
                hotspotDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(hotspotDetail);
                // The shade is collapsed after the launch so the opened activity is not left
                // behind it.
                collapseStatusBar(context);
            }
            else
            {
                if (isSwitchOngoing2())
                {
                    TrigLog.logDebug(TAG, "isSwitchOngoing() = true, show toast & do nothing");
                    ToastUtils.showToastResPlain(R.string.toast_switch_ongoing_try_later);
                }
                else if (isHotspotSwitching())
                {
                    TrigLog.logDebug(TAG,
                        "wifi ap state switch on going, show toast & do nothing");
                    ToastUtils.showToastResPlain(R.string.toast_switch_ongoing_try_later);
                }
                else
                {
                    // Same order as the wifi path: set the flag first, queue the task, draw the
                    // target state, then post.
                    hotspotSwitchOngoing = true;
                    TaskRunner.execute(new HotspotSwitchTask(this));
                    previewHotspotSwitchTarget();
                    postNotification();
                }
            }
        }
    }

    private static void setWifiSwitcherState(boolean on)
    {
        // The flag is stored even when the notification is not built yet, so isWifiSwitching
        // always compares against the last requested state.
        wifiSwitcherOn = on;

        if (null != toolboxNotification)
        {
            RemoteViews contentView = toolboxNotification.contentView;

            if (on)
            {
                contentView.setImageViewResource(R.id.wifi_switcher_btn,
                    R.mipmap.notify_toolbox_wifi_on);

                // When wifi is on but not connected, for example while ENABLING, the label falls
                // back to the default text.
                boolean isWifiConnected = ConnectionManager
                        .getInstance().isWifiConnected();
                if (isWifiConnected)
                {
                    String ssid = AutoSleepController.getConnectedSsid();
                    setWifiName(ssid);
                }
                else
                {
                    setWifiName("");
                }
            }
            else
            {
                if (ThemeHelper.isDarkTheme(WMApplication.getContext()))
                {
                    contentView.setImageViewResource(R.id.wifi_switcher_btn,
                            R.mipmap.notify_toolbox_wifi_off_black);
                }
                else
                {
                    contentView.setImageViewResource(R.id.wifi_switcher_btn,
                            R.mipmap.notify_toolbox_wifi_off_black);
                }

                setWifiName("");
            }
        }
    }

    private static void setHotspotSwitcherState(boolean on)
    {
        hotspotSwitcherOn = on;

        if (null != toolboxNotification)
        {
            RemoteViews contentView = toolboxNotification.contentView;

            if (on)
            {
                contentView.setImageViewResource(R.id.hotspot_switcher_btn,
                    R.mipmap.notify_toolbox_hotspot_on);
                // Shows the configured hotspot SSID; a null config or an empty ssid shows the
                // default label.
                HotspotConfig hotspotConfig = WifiController
                        .getInstance().getHotspotManager().getHotspotConfig();

                if (null != hotspotConfig
                        && !TextUtils.isEmpty(hotspotConfig.ssid))
                {
                    contentView.setTextViewText(R.id.hotspot_switcher_name,
                        hotspotConfig.ssid);
                }
                else
                {
                    contentView.setTextViewText(
                        R.id.hotspot_switcher_name,
                        WMApplication.getContext().getText(R.string.notification_toolbox_hotspot_switcher));
                }
            }
            else
            {
                if (ThemeHelper.isDarkTheme(WMApplication.getContext()))
                {
                    contentView.setImageViewResource(R.id.hotspot_switcher_btn,
                            R.mipmap.notify_toolbox_hotspot_off_black);
                }
                else
                {
                    contentView.setImageViewResource(R.id.hotspot_switcher_btn,
                            R.mipmap.notify_toolbox_hotspot_off_black);
                }

                contentView.setTextViewText(
                    R.id.hotspot_switcher_name,
                    WMApplication.getContext().getText(R.string.notification_toolbox_hotspot_switcher));
            }
        }
    }

    private boolean isSwitchOngoing2()
    {
        TrigLog.logDebug(TAG, "mWiFiSwitchOngoing =" + wifiSwitchOngoing
                + "; mHotspotSwitchOngoing =" + hotspotSwitchOngoing);
        boolean result = false;
        // Either flag blocks both switchers, whichever one was tapped.
        if (wifiSwitchOngoing || hotspotSwitchOngoing)
        {
            result = true;
        }
        return result;
    }

    private boolean isWifiSwitching()
    {
        TrigLog.logEnter();
        WifiManager wm = (WifiManager)WMApplication.getContext().getSystemService("wifi");
        int wifiState = wm.getWifiState();
        boolean result = false;
        TrigLog.logDebug(TAG, "mWiFiSwitcherOn = " + wifiSwitcherOn
                + "; current wifi state = " + wifiState);
        // True only when the system is moving toward the state the switcher shows: on with
        // ENABLING or off with DISABLING. For example, off with ENABLING, or any settled state,
        // returns false.
        if (wifiSwitcherOn && WifiManager.WIFI_STATE_ENABLING == wifiState)
        {
            result = true;
            TrigLog.logDebug(TAG, "wifi is switching on");
        }
        else if (!wifiSwitcherOn && WifiManager.WIFI_STATE_DISABLING == wifiState)
        {
            result = true;
            TrigLog.logDebug(TAG, "wifi is switching off");
        }
        return result;
    }

    private boolean isHotspotSwitching()
    {
        TrigLog.logEnter();
        WifiController mWifiController = WifiController.getInstance();
        int wifiApState = mWifiController.getHotspotManager().getWifiApState();
        boolean result = false;
        TrigLog.logDebug(TAG, "mHotspotSwitcherOn = " + hotspotSwitcherOn
                + "; current wifi ap state = " + wifiApState);
        // Same rule as isWifiSwitching, using the AP codes labelled in refreshHotspotState: 12
        // (enabling) with the switcher on, 10 (disabling) with it off.
        if (hotspotSwitcherOn && 12 == wifiApState)
        {
            result = true;
            TrigLog.logDebug(TAG, "wifi ap is switching on");
        }
        else if (!hotspotSwitcherOn && 10 == wifiApState)
        {
            result = true;
            TrigLog.logDebug(TAG, "wifi ap is switching off");
        }

        return result;
    }

    private static void registerListener()
    {
        // ConnectionManager then calls NotificationStatusListener, which updates the flags and
        // redraws.
        ConnectionManager.getInstance().addListener(statusListener);
    }

    private static void unregisterListener()
    {
        ConnectionManager.getInstance().removeListener(statusListener);
    }

    static void refreshWifiState()
    {
        TrigLog.logEnter();
        Context context = WMApplication.getContext();
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
                                                 context, KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            WifiManager wm = (WifiManager)context.getSystemService("wifi");
            int wifiState = wm.getWifiState();
            TrigLog.logDebug(TAG, "wifiState = " + wifiState);
            // Each transition maps to where it ends: ENABLING and ENABLED draw on, while
            // DISABLING, DISABLED and UNKNOWN draw off. Any other value leaves the switcher
            // unchanged. Nothing is posted here, so callers must call postNotification.
            switch (wifiState)
            {
            case WifiManager.WIFI_STATE_DISABLING:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_DISABLING");
                setWifiSwitcherState(false);
                break;
            }
            case WifiManager.WIFI_STATE_DISABLED:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_DISABLED");
                setWifiSwitcherState(false);
                break;
            }
            case WifiManager.WIFI_STATE_ENABLING:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_ENABLING");
                setWifiSwitcherState(true);
                break;
            }
            case WifiManager.WIFI_STATE_ENABLED:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_ENABLED");
                setWifiSwitcherState(true);
                break;
            }
            case WifiManager.WIFI_STATE_UNKNOWN:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_UNKNOWN");
                setWifiSwitcherState(false);
                break;
            }
            }
        }
    }

    // Shows the switcher in the state the pending wifi toggle is heading to
    private static void previewWifiSwitchTarget()
    {
        TrigLog.logEnter();
        Context context = WMApplication.getContext();
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            context, KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            WifiManager wm = (WifiManager)context.getSystemService("wifi");
            int wifiState = wm.getWifiState();
            TrigLog.logDebug(TAG, "wifiState = " + wifiState);
            // Every case is the reverse of refreshWifiState, for example ENABLED draws off and
            // UNKNOWN draws on. The listener's later refreshWifiState overwrites this with the
            // real state.
            switch (wifiState)
            {
            case WifiManager.WIFI_STATE_DISABLING:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_DISABLING");
                setWifiSwitcherState(true);
                break;
            }
            case WifiManager.WIFI_STATE_DISABLED:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_DISABLED");
                setWifiSwitcherState(true);
                break;
            }
            case WifiManager.WIFI_STATE_ENABLING:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_ENABLING");
                setWifiSwitcherState(false);
                break;
            }
            case WifiManager.WIFI_STATE_ENABLED:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_ENABLED");
                setWifiSwitcherState(false);
                break;
            }
            case WifiManager.WIFI_STATE_UNKNOWN:
            {
                TrigLog.logDebug(TAG, "wifi state = WIFI_STATE_UNKNOWN");
                setWifiSwitcherState(true);
                break;
            }
            }
        }
    }

    static void refreshHotspotState()
    {
        TrigLog.logEnter();
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            WMApplication.getContext(), KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);

        if (notificationToolboxVisible)
        {
            WifiController mWifiController = WifiController.getInstance();
            int wifiApState = mWifiController.getHotspotManager().getWifiApState();
            TrigLog.logDebug(TAG, "wifiState = " + wifiApState);
            // Codes are as the logs label them: 12 and 13 draw on; 10, 11, 14 and 1000 draw off;
            // any other value leaves the switcher unchanged. Nothing is posted here.
            switch (wifiApState)
            {
            case 10:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_DISABLING");
                setHotspotSwitcherState(false);
                break;
            }
            case 11:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_DISABLED");
                setHotspotSwitcherState(false);
                break;
            }
            case 12:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_ENABLING");
                setHotspotSwitcherState(true);
                break;
            }
            case 13:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_ENABLED");
                setHotspotSwitcherState(true);
                break;
            }
            case 14:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_FAILED");
                setHotspotSwitcherState(false);
                break;
            }
            case 1000:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_UNKNOWN");
                setHotspotSwitcherState(false);
                break;
            }
            }
        }
    }

    // Shows the switcher in the state the pending hotspot toggle is heading to
    private static void previewHotspotSwitchTarget()
    {
        TrigLog.logEnter();
        boolean notificationToolboxVisible = PreferenceUtils.getPreference(
            WMApplication.getContext(), KEY_NOTIFICATION_TOOLBOX, true);
        TrigLog.logDebug(TAG, "notification toolbox visible = " + notificationToolboxVisible);
        if (notificationToolboxVisible)
        {
            WifiController mWifiController = WifiController.getInstance();
            int wifiApState = mWifiController.getHotspotManager().getWifiApState();
            TrigLog.logDebug(TAG, "wifiState = " + wifiApState);
            // Every case is the reverse of refreshHotspotState, so 14 (failed) and 1000 (unknown)
            // draw on and 12 and 13 draw off; the listener's later refresh restores the real
            // state.
            switch (wifiApState)
            {
            case 10:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_DISABLING");
                setHotspotSwitcherState(true);
                break;
            }
            case 11:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_DISABLED");
                setHotspotSwitcherState(true);
                break;
            }
            case 12:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_ENABLING");
                setHotspotSwitcherState(false);
                break;
            }
            case 13:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_ENABLED");
                setHotspotSwitcherState(false);
                break;
            }
            case 14:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_FAILED");
                setHotspotSwitcherState(true);
                break;
            }
            case 1000:
            {
                TrigLog.logDebug(TAG, "wifi ap state = WIFI_AP_STATE_UNKNOWN");
                setHotspotSwitcherState(true);
                break;
            }
            }
        }
    }

    static void postNotification()
    {
        // Does nothing until showToolbox has built the notification. Ticker and icon are set again
        // before each notify, and a notify with the fixed id replaces what is shown, which is how
        // every RemoteViews edit reaches the status bar.
        if (null != toolboxNotification)
        {
            Context context = WMApplication.getContext();
            toolboxNotification.tickerText = context.getString(R.string.notification_toolbox_ticker);
            toolboxNotification.icon = R.mipmap.ic_launcher36;
            NotificationManager mNotificationManager = (NotificationManager)context
                    .getSystemService("notification");
            mNotificationManager.notify(TOOLBOX_NOTIFICATION_ID, toolboxNotification);
        }
    }
}
