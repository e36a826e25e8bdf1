/*
 * Empty marker type handed to native code by JniHelper.startEnhance.
 */
package com.mivavik.wifi.jni;

public interface EnhanceCallback {
}
