package com.mivavik.wifi.ui.home;

/**
 * Carries the wifi state inside HomeViewState.data. A negative state means it is read live.
 */
public class ViewState {
    public int state;
    final HomeViewController owner;

    public ViewState(HomeViewController owner) {
        this.owner = owner;
    }
}
