/*
 * Singleton that owns the one floating window: it adds the FloatWindowView to the window manager,
 * routes each FloatWindowInfo to a display method, and on click opens the chosen activity and
 * removes the window. show creates the view on first use, and later calls only update its content.
 * Layout params are created once and kept across removals, so the next window reappears at the
 * edge the previous one was snapped to. The helper passes itself to the view as its
 * FloatWindowListener, so dismiss and click come back here.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.text.TextUtils;
import android.view.WindowManager;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.utils.DeviceUtils;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.wificonsole.FloatWindowRegistry;

public class FloatWindowHelper implements FloatWindowListener {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile FloatWindowHelper instance;
    private FloatWindowActionListener actionListener;
    private FloatWindowView floatView;
    private WindowManager.LayoutParams layoutParams;
    private int screenHeight = DimenUtils.getScreenHeight(WMApplication.getInstance());
    private int screenWidth = DimenUtils.getScreenWidth(WMApplication.getInstance());
    /**
     * Activity class the next click opens; set in routeEvent and cleared after a successful click.
     */
    private String targetClassName;
    private WindowManager windowManager = ((WindowManager) WMApplication.getInstance().getSystemService("window"));

    private FloatWindowHelper() {
    }

    /**
     * Maps each of the four exception states to its own report code; other states and null report
     * nothing.
     */
    private void reportException(FloatWindowState state) {
        if (state != null) {
            switch (state) {
                case EXCEPTION_WIFI_SECURITY_PING_FAILED:
                    UbcEvents.reportFloatingWindowActivityException("1");
                    return;
                case EXCEPTION_WIFI_SECURITY_UNUSE_CHECK:
                    UbcEvents.reportFloatingWindowActivityException("2");
                    return;
                case EXCEPTION_WIFI_SINGAL_FALL:
                    UbcEvents.reportFloatingWindowActivityException("3");
                    return;
                case EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD:
                    UbcEvents.reportFloatingWindowActivityException("4");
                    return;
                default:
                    return;
            }
        }
    }

    public static FloatWindowHelper getInstance() {
        if (instance == null) {
            synchronized (FloatWindowHelper.class) {
                if (instance == null) {
                    instance = new FloatWindowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A normal-signal state with a jump target refreshes the exception message and keeps that
     * target. Otherwise, when jump target, message and state are all present, the exception
     * message is shown and isWifiNormal goes false. In every remaining case the click opens
     * HomeActivity, and the info is shown as a tip or a state message depending on isEventTip.
     * Needs floatView set, which show ensures.
     */
    private void routeEvent(FloatWindowInfo info, boolean isEventTip) {
        if (TextUtils.isEmpty(info.jumpClassName) || info.exceptionState == null || info.exceptionState != FloatWindowState.STATUS_WIFI_SINGAL_NORMAL) {
            if (TextUtils.isEmpty(info.jumpClassName) || TextUtils.isEmpty(info.exceptionMessage) || info.exceptionState == null) {
                if (isEventTip) {
                    this.targetClassName = "com.mivavik.wifi.ui.HomeActivity";
                    FloatWindowView.isWifiNormal = true;
                    this.floatView.showMessage(info);
                    return;
                }
                this.targetClassName = "com.mivavik.wifi.ui.HomeActivity";
                FloatWindowView.isWifiNormal = true;
                this.floatView.showStateMessage(info);
                return;
            }
            this.targetClassName = info.jumpClassName;
            FloatWindowView.isWifiNormal = false;
            this.floatView.showExceptionMessage(info);
            return;
        }
        this.targetClassName = info.jumpClassName;
        FloatWindowView.isWifiNormal = true;
        this.floatView.refreshExceptionMessage(info);
    }

    @Override
    public void onDismiss() {
        removeFloatWindow();
    }

    public void setActionListener(FloatWindowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onPerformClick(FloatWindowInfo info) {
        try {
            String tagName;
            // Without a stored target the click opens the home activity and nothing is reported.
            if (TextUtils.isEmpty(this.targetClassName)) {
                tagName = "com.mivavik.wifi.ui.HomeActivity";
            } else {
                tagName = this.targetClassName;
                FloatWindowView.isWifiNormal = true;
                if (info != null) {
                    reportException(info.exceptionState);
                }
            }
            TrigLog.logDebug("FloatWindowHelper", "onPerformClick-->>" + tagName);
            // Resolving the class first means an unknown name throws before the window is removed,
            // and the catch below leaves the window in place.
            Class<?> activity = Class.forName(tagName);
            UbcEvents.reportEvent011303();
            removeFloatWindow();
            if (this.actionListener != null) {
                this.actionListener.onActionPerformed();
            }
            Utility.startActivityByClass(WMApplication.getInstance(), activity);
            // Cleared so a later click without a new routeEvent falls back to the home activity.
            this.targetClassName = null;
        } catch (Exception e) {
        }
    }

    public void show(FloatWindowInfo info, boolean isEventTip) {
        if (this.floatView == null) {
            this.floatView = new FloatWindowView(WMApplication.getInstance());
            // Built only once and reused for every later view. The window starts at x screenWidth,
            // the right edge, and halfway down the screen.
            if (this.layoutParams == null) {
                TrigLog.logDebug("FloatWindowHelper", "new mFloatWindowParams");
                this.layoutParams = new WindowManager.LayoutParams();
                if (DeviceUtils.useToastWindowType()) {
                    this.layoutParams.type = 2005;
                } else {
                    this.layoutParams.type = 2003;
                }
                this.layoutParams.format = 1;
                this.layoutParams.flags = 40;
                this.layoutParams.gravity = 51;
                this.layoutParams.width = FloatWindowView.viewWidth;
                this.layoutParams.height = FloatWindowView.viewHeight;
                this.layoutParams.x = this.screenWidth;
                this.layoutParams.y = this.screenHeight / 2;
            }
            this.floatView.setFloatWindowParams(this.layoutParams);
            this.floatView.setFloatWindowViewListener(this);
            this.floatView.updateSideVisibility();
            // Registered before addView; if addView throws, the registration and view are undone
            // and the exception is rethrown, so the next show starts over.
            FloatWindowRegistry.getInstance().register(this.floatView);
            try {
                this.windowManager.addView(this.floatView, this.layoutParams);
            } catch (RuntimeException e) {
                FloatWindowRegistry.getInstance().unregister(this.floatView);
                this.floatView = null;
                throw e;
            }
            TrigLog.logDebug("FloatWindowHelper", "add float window");
            FloatWindowRegistry.getInstance().onFloatWindowAdded();
        } else {
            TrigLog.logDebug("FloatWindowHelper", "add float window is null");
        }
        // Runs for both a new and an existing window, so repeated calls only change what is
        // displayed.
        routeEvent(info, isEventTip);
    }

    public void removeFloatWindow() {
        if (this.floatView != null) {
            TrigLog.logDebug("FloatWindowHelper", "removeFloatWindow");
            if (this.layoutParams != null) {
                // Snaps x to the nearer edge in the kept params before removal; with screenWidth
                // 1080, x 400 becomes 0 and x 600 becomes 1080.
                if (this.layoutParams.x < this.screenWidth / 2) {
                    this.layoutParams.x = 0;
                } else {
                    this.layoutParams.x = this.screenWidth;
                }
            }
            FloatWindowRegistry.getInstance().unregister(this.floatView);
            this.windowManager.removeView(this.floatView);
            this.floatView = null;
        }
    }

    public boolean isShowing() {
        return this.floatView != null;
    }
}
