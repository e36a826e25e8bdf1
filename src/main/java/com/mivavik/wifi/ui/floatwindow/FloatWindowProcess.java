/*
 * Runs the float window on the main looper through one handler and three Runnable tasks.
 * startProcess creates them and must run before any show call, because the show methods use the
 * handler and context without checks. A show request rebuilds tipInfo from a FloatWindowState,
 * cancels all pending work and posts ShowWindowTask, which leads to messages that show the tip,
 * show the window on the home screen or remove it. Each handled message schedules CheckWindowTask
 * again, so checks repeat until removeCallbacks clears the queue.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.content.Context;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.utils.AppUtil;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.arcapps.i.R;

public class FloatWindowProcess implements FloatWindowActionListener {
    ShowTipTask showTipTask;
    private ShowWindowTask showWindowTask;
    CheckWindowTask checkWindowTask;
    FloatWindowProcessHandler handler;
    private Context context;
    /**
     * Replaced on every show request, even a delayed one, so pending messages and the next check
     * read the newest state. checkFloatWindow reads its exceptionState to decide whether the
     * window may stay over other apps.
     */
    FloatWindowInfo tipInfo;

    /**
     * Reports the state's popup string through UbcEvents.reportEvent011302 and displays nothing.
     * States other than closed, connected and failed leave msg at its initial value.
     */
    final void showStateToast(FloatWindowState state) {
        String msg = "";
        switch (state) {
            case STATUS_WIFI_CLOSED:
                msg = FloatWindowUtils.getString2(this.context, R.string.mtj_float_window_popup_wifi_connect_close);
                break;
            case STATUS_WIFI_CONNECT_SUCCESS:
                msg = FloatWindowUtils.getString2(this.context, R.string.mtj_float_window_popup_wifi_connect_success);
                break;
            case STATUS_WIFI_CONNECT_FAILED:
                msg = FloatWindowUtils.getString2(this.context, R.string.mtj_float_window_popup_wifi_connect_fail);
                break;
        }
        UbcEvents.reportEvent011302(msg);
    }

    /**
     * Adds 1400 ms to the view's messageDelay; for example, a messageDelay of 3000 gives 4400 ms
     * before the next check or tip.
     */
    final long getCheckDelay() {
        return ((long) ((FloatWindowView.messageDelay + 400) + 1000));
    }

    /**
     * Drops the three tasks and message codes 1001 to 1004, so no earlier schedule fires against a
     * new tipInfo. It does nothing before startProcess has created the handler.
     */
    final void removeCallbacks() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.showTipTask);
            this.handler.removeCallbacks(this.showWindowTask);
            this.handler.removeCallbacks(this.checkWindowTask);
            this.handler.removeMessages(1002);
            this.handler.removeMessages(1001);
            this.handler.removeMessages(1003);
            this.handler.removeMessages(1004);
        }
    }

    /**
     * On the home screen, a missing window is recreated through message 1003. Elsewhere, a showing
     * window is removed through 1004, unless an exception state is set and this app is in the
     * background, so exception tips stay over other apps.
     */
    final void checkFloatWindow() {
        TrigLog.logDebug("FloatWindowProcessEvent", "checkFloatWindow-->>");
        if (AppUtil.isHomeAppForeground()) {
            if (!FloatWindowHelper.getInstance().isShowing()) {
                TrigLog.logDebug("FloatWindowProcessEvent", "checkFloatWindow-->>float window not exist and creat");
                removeCallbacks();
                this.handler.sendEmptyMessage(1003);
            }
        } else if ((this.tipInfo.exceptionState == null || AppUtil.isAppInForeground(WMApplication.getInstance())) && FloatWindowHelper.getInstance().isShowing()) {
            removeCallbacks();
            TrigLog.logDebug("FloatWindowProcessEvent", "checkFloatWindow-->>remove float window");
            this.handler.sendEmptyMessage(1004);
        }
    }

    /**
     * Picks the opening state in priority order: connected (security status 1002 or 1003 picks an
     * exception state, anything else success), then Wi-Fi on but not connected, then hotspot on,
     * then Wi-Fi closed.
     */
    public void initFloatWindowState() {
        TrigLog.logDebug("FloatWindowProcessEvent", "handleInitFloatWindowState");
        if (ConnectionManager.getInstance().isWifiConnected()) {
            switch (WifiSecurityCheckManager.getInstance().getCurrentStatus()) {
                case 1002:
                    showFloatWindow(FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK);
                    return;
                case 1003:
                    showFloatWindow(FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED);
                    return;
                default:
                    showFloatWindow(FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS);
                    return;
            }
        } else if (AutoSleepController.isWifiEnabled()) {
            showFloatWindow(FloatWindowState.STATUS_WIFI_CONNECT_FAILED);
        } else if (WifiController.getInstance().getHotspotManager().isApEnabled()) {
            showFloatWindow(FloatWindowState.STATUS_HOTPSOT);
        } else {
            showFloatWindow(FloatWindowState.STATUS_WIFI_CLOSED);
        }
    }

    public void startProcess(Context context) {
        TrigLog.logDebug("FloatWindowProcessEvent", "startProcess");
        this.context = context;
        this.showTipTask = new ShowTipTask(this);
        this.showWindowTask = new ShowWindowTask(this);
        this.checkWindowTask = new CheckWindowTask(this);
        this.handler = new FloatWindowProcessHandler(this, this.context.getMainLooper());
        FloatWindowHelper.getInstance().setActionListener(this);
        initFloatWindowState();
    }

    public void showFloatWindow(FloatWindowState state) {
        removeCallbacks();
        this.tipInfo = FloatWindowUtils.buildTipInfo(this.context, state);
        this.handler.post(this.showWindowTask);
        TrigLog.logDebug("FloatWindowProcessEvent", "handleFloatWindowMessage-->>FLAG_SHOW_FLOAT_WINDOW_TIP:" + this.tipInfo);
    }

    /**
     * Unlike showFloatWindow, the window task waits delayInMillis, but tipInfo is swapped at once.
     */
    public void showFloatWindowDelayed(FloatWindowState state, long delayInMillis) {
        removeCallbacks();
        this.tipInfo = FloatWindowUtils.buildTipInfo(this.context, state);
        this.handler.postDelayed(this.showWindowTask, delayInMillis);
        TrigLog.logDebug("FloatWindowProcessEvent", "handleFloatWindowMessageDelayed-->>FLAG_SHOW_FLOAT_WINDOW_TIP:" + this.tipInfo);
    }

    public void stopProcess() {
        TrigLog.logDebug("FloatWindowProcessEvent", "stopProcess");
        removeCallbacks();
        this.showTipTask = null;
        this.showWindowTask = null;
        this.checkWindowTask = null;
        this.tipInfo = null;
    }

    /**
     * After an action on the window, pending work is dropped and checking resumes 10 s later
     * instead of after the usual delay.
     */
    @Override
    public void onActionPerformed() {
        removeCallbacks();
        if (this.handler != null) {
            this.handler.postDelayed(this.checkWindowTask, 10000);
        }
    }
}
