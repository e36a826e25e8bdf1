/*
 * Callback taking two signal levels, the previous one and the new one.
 */
package com.mivavik.wifi.wificonsole;

public abstract interface SignalLevelListener {

    public void onSignalChanged(int levelOld, int levelNew);
}
