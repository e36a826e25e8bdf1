/*
 * Contract for a home view section: attaching a controller, load, release, clear and readiness,
 * plus state, item and data updates that each take a visible flag and an extra value.
 */
package com.mivavik.wifi.ui.home;

public interface HomeViewContract {
    public void setViewController(HomeViewController viewController);
    public void load();
    public void release();
    public void clear();
    public boolean isReady();
    public void updateState(boolean visible, Object extra);
    public void updateItem(boolean visible, Object extra);
    public void showData(boolean visible, Object extra);
}
