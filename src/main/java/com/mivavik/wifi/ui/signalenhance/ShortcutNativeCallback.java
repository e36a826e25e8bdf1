/*
 * EnhanceCallback passed to JniHelper.startEnhance by SignalEnhanceShortcutActivity; it holds the
 * activity and declares no methods.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.jni.EnhanceCallback;

final class ShortcutNativeCallback implements EnhanceCallback
{
    ShortcutNativeCallback(SignalEnhanceShortcutActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceShortcutActivity activity;
}
