/*
 * Mutable holder for what the floating window shows: the Wi-Fi and exception states, the tip
 * texts, the exception message and the activity a click should open.
 */
package com.mivavik.wifi.ui.floatwindow;

import android.text.TextUtils;

public class FloatWindowInfo {
    public String exceptionMessage;
    public FloatWindowState exceptionState;
    public String forceTip;
    public String jumpClassName;
    public String normalTip;
    public FloatWindowState wifiState;

    /**
     * Lists only the set fields as key:value; pairs, for example wifiState:X;exceptionState:Y;,
     * and returns an empty string when nothing is set. The jump class appears under jumpClsName.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.wifiState != null) {
            sb.append("wifiState:" + this.wifiState);
            sb.append(";");
        }
        if (!TextUtils.isEmpty(this.normalTip)) {
            sb.append("normalTip:" + this.normalTip);
            sb.append(";");
        }
        if (!TextUtils.isEmpty(this.forceTip)) {
            sb.append("forceTip:" + this.forceTip);
            sb.append(";");
        }
        if (!TextUtils.isEmpty(this.exceptionMessage)) {
            sb.append("exceptionMessage:" + this.exceptionMessage);
            sb.append(";");
        }
        if (this.exceptionState != null) {
            sb.append("exceptionState:" + this.exceptionState);
            sb.append(";");
        }
        if (!TextUtils.isEmpty(this.jumpClassName)) {
            sb.append("jumpClsName:" + this.jumpClassName);
            sb.append(";");
        }
        return sb.toString();
    }
}
