/*
 * Declares the single callback WifiStateNotifier invokes with a network id, a state and a prior
 * state.
 */
package com.mivavik.wifi.toolbox.notify;

/**
 * Wifi状态的回调接口，用户需要提前注册到WifiStateNotifier
 */
public interface WifiStateListener {
    void onStateChanged(int netId, int state, int prestate);
}
