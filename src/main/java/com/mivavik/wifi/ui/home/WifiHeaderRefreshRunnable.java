/*
 * Runs animation step 5 on the header of the end listener that posted it.
 */
package com.mivavik.wifi.ui.home;

class WifiHeaderRefreshRunnable implements Runnable {
    final WifiHeaderAnimationEndListener animationListener;

    WifiHeaderRefreshRunnable(WifiHeaderAnimationEndListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.header.onAnimationStep(5);
    }
}
