/*
 * Callback set for status, progress, stage, result and error changes, each reported as int values.
 */
package com.mivavik.wifi.wificonsole;

public interface WifiEventListener {
    void onStatusChanged(int status);

    void onProgress(int stage, int status);

    void onStageChanged(int stage);

    void onResultChanged(int stage);

    void onErrorChanged(int stage);
}
