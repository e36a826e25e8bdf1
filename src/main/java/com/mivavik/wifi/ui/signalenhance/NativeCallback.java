/*
 * EnhanceCallback passed to JniHelper.startEnhance by SignalEnhanceActivity; it keeps the activity
 * and declares no methods.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.jni.EnhanceCallback;

final class NativeCallback implements EnhanceCallback
{
    NativeCallback(SignalEnhanceActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceActivity activity;
}
