/*
 * Picks the floating-window state to show for each Wi-Fi connection, signal and security event and
 * passes it to a FloatWindowCallback. Listener objects built around this monitor are registered
 * with the three managers; FloatWindowWifiListener feeds handleWifiStatus, while
 * handleExceptionEvent takes security and signal states. Both read and update the last shown
 * exception state in a FloatWindowInfo, which suppresses repeats and some tips while a security
 * exception is recorded. setEventListener must come before startProcess, and stopProcess
 * unregisters the listeners.
 */
package com.mivavik.wifi.ui.floatwindow;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.SecurityCheckListener;
import com.mivavik.wifi.wificonsole.WifiEventListener;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.mivavik.wifi.wificonsole.WifiSignalManager;

public class FloatWindowEventMonitor {
    /**
     * Receiver of show requests; startProcess throws IllegalStateException if it has not been set.
     */
    private FloatWindowCallback eventListener;
    WifiListener connectionListener = new FloatWindowWifiListener(this);
    /**
     * Last shown state; replaced by each startProcess, so every handler needs startProcess to have
     * run first.
     */
    private FloatWindowInfo info;
    private String pingFailedClassName = "com.mivavik.wifi.ui.floatwindow.exception_secutiry_ping_failed";
    private String securitySafetyClassName = "com.mivavik.wifi.ui.floatwindow.exception_secutiry_safety";
    SecurityCheckListener securityListener = new WifiSecurityListener(this);
    private WifiEventListener signalListener = new WifiSignalListener(this);
    private String signalBelowThresholdClassName = "com.mivavik.wifi.ui.floatwindow.exception_singal_below_threshold";
    private String signalBoostClassName = "com.mivavik.wifi.ui.floatwindow.singnal_boost";
    private String signalFallClassName = "com.mivavik.wifi.ui.floatwindow.exception_singal_fall";
    private String signalNormalClassName = "com.mivavik.wifi.ui.floatwindow.exception_singal_normal";
    private String unuseCheckClassName = "com.mivavik.wifi.ui.floatwindow.exception_security_unuse_check";

    /**
     * On a successful connection the security status is checked first: the codes
     * initFloatWindowState maps to ping failed and unused check give a tip and record that
     * exception, and any other code shows the plain connected state. Closed, hotspot and failed
     * are shown without touching the recorded state.
     */
    void handleWifiStatus(FloatWindowState state) {
        switch (state) {
            case STATUS_WIFI_CONNECT_SUCCESS:
                int securityStatus = WifiSecurityCheckManager.getInstance().getCurrentStatus();
                if (securityStatus == 1003) {
                    this.eventListener.showStatusTip(FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED);
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED;
                    return;
                } else if (securityStatus == 1002) {
                    this.eventListener.showStatusTip(FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK);
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK;
                    return;
                } else {
                    this.eventListener.showFloatWindow(FloatWindowState.STATUS_WIFI_CONNECT_SUCCESS);
                    return;
                }
            case STATUS_WIFI_CLOSED:
                this.eventListener.showFloatWindow(FloatWindowState.STATUS_WIFI_CLOSED);
                return;
            case STATUS_HOTPSOT:
                this.eventListener.showFloatWindow(FloatWindowState.STATUS_HOTPSOT);
                return;
            case STATUS_WIFI_CONNECT_FAILED:
                this.eventListener.showFloatWindow(FloatWindowState.STATUS_WIFI_CONNECT_FAILED);
                return;
            default:
                return;
        }
    }

    /**
     * Each state is shown only if its guard allows it, and is then recorded as the current
     * exception state. A ping failure is shown unless it is already recorded; safety, normal
     * signal and the two signal exceptions use the helper checks below.
     */
    final void handleExceptionEvent(FloatWindowState state) {
        switch (state) {
            case EXCEPTION_WIFI_SECURITY_PING_FAILED:
                TrigLog.logDebug("FloatWindowEventMonitor", "onWifiSecurityCheckStatus-->>security ping failed");
                if (this.info.exceptionState == null || this.info.exceptionState != FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED) {
                    this.eventListener.showStatusTip(FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED);
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED;
                    return;
                }
                return;
            case STATUS_WIFI_SECURITY_SAFETY:
                if (!isStateBlocked(state)) {
                    this.info.exceptionState = FloatWindowState.STATUS_WIFI_SECURITY_SAFETY;
                    this.eventListener.showFloatWindow(FloatWindowState.STATUS_WIFI_SECURITY_SAFETY);
                    return;
                }
                return;
            case STATUS_WIFI_SINGAL_NORMAL:
                if (isNormalSignalAllowed()) {
                    this.eventListener.showFloatWindow(FloatWindowState.STATUS_WIFI_SINGAL_NORMAL);
                    this.info.exceptionState = FloatWindowState.STATUS_WIFI_SINGAL_NORMAL;
                    return;
                }
                return;
            case EXCEPTION_WIFI_SINGAL_FALL:
                if (!isSignalExceptionBlocked(state)) {
                    this.eventListener.showStatusTip(FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL);
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL;
                    return;
                }
                return;
            case EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD:
                if (!isSignalExceptionBlocked(state)) {
                    this.eventListener.showStatusTip(FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD);
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Safety passes only when nothing is recorded or the recorded state is the unused-check
     * exception; every other case blocks it, including a repeat of itself. For example, after a
     * ping failure safety stays hidden.
     */
    private boolean isStateBlocked(FloatWindowState state) {
        if (this.info.exceptionState != null) {
            return this.info.exceptionState == state ? true : this.info.exceptionState != FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK;
        }
        return false;
    }

    /**
     * A normal-signal state shows only when nothing is recorded or when it replaces one of the two
     * signal exceptions, so it acts as a recovery notice rather than a repeat.
     */
    private boolean isNormalSignalAllowed() {
        return this.info.exceptionState == null || this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL || this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD;
    }

    /**
     * Blocks a null state, any signal exception while a security exception is recorded, a repeat
     * of the recorded state, and a switch between the two signal exceptions; for example a fall
     * after below-threshold is hidden. With nothing recorded, any non-null state passes.
     */
    private boolean isSignalExceptionBlocked(FloatWindowState state) {
        if (state == null) {
            return true;
        }
        if (this.info.exceptionState == null) {
            return false;
        }
        if (this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK || this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED || this.info.exceptionState == state || ((this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL && state == FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD) || (this.info.exceptionState == FloatWindowState.EXCEPTION_WIFI_SINGAL_BELOW_THRESHOLD && state == FloatWindowState.EXCEPTION_WIFI_SINGAL_FALL))) {
            return true;
        }
        return false;
    }

    /**
     * Seeds the fresh state from the current connection and security status before registering the
     * listeners, so the first events are judged against the real starting state.
     */
    public void startProcess() {
        TrigLog.logDebug("FloatWindowEventMonitor", "startProcess");
        if (this.eventListener == null) {
            throw new IllegalStateException(" must set HandleEventListener before start process");
        }
        this.info = new FloatWindowInfo();
        initFloatWindowState();
        ConnectionManager.getInstance().addListener(this.connectionListener);
        WifiSignalManager.getInstance().registerListener(this.signalListener);
        WifiSecurityCheckManager.getInstance().addSecurityCheckListener(this.securityListener);
    }

    public void setEventListener(FloatWindowCallback eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Unregisters the same listener instances that startProcess added; the recorded state is kept.
     */
    public void stopProcess() {
        TrigLog.logDebug("FloatWindowEventMonitor", "stopProcess");
        ConnectionManager.getInstance().removeListener(this.connectionListener);
        WifiSignalManager.getInstance().unRegisterListener(this.signalListener);
        WifiSecurityCheckManager.getInstance().removeSecurityCheckListener(this.securityListener);
    }

    /**
     * When connected, records the current security status as the starting state, with any code
     * other than the two mapped ones counted as safety. When not connected nothing is recorded, so
     * the first events pass every guard that allows a null state.
     */
    public void initFloatWindowState() {
        TrigLog.logDebug("FloatWindowEventMonitor", "handleInitFloatWindowState");
        if (ConnectionManager.getInstance().isWifiConnected()) {
            switch (WifiSecurityCheckManager.getInstance().getCurrentStatus()) {
                case 1002:
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_UNUSE_CHECK;
                    return;
                case 1003:
                    this.info.exceptionState = FloatWindowState.EXCEPTION_WIFI_SECURITY_PING_FAILED;
                    return;
                default:
                    this.info.exceptionState = FloatWindowState.STATUS_WIFI_SECURITY_SAFETY;
                    return;
            }
        }
    }
}
