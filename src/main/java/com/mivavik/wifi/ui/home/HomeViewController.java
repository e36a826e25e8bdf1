/*
 * Picks which of three home screens to show: the wifi list, the hotspot view or the default view.
 * It does this from a wifi state number and the hotspot's on/off flag. Each screen is inflated
 * from its ViewStub the first time it is needed and then reused. initStubs must run first, because
 * switchView inflates from the stub fields it sets. resetCurrentView chooses the screen,
 * switchView inflates it and switchTo hands the HomeViewState to the old and new screens.
 * currentView is the state they all share.
 */
package com.mivavik.wifi.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ErrorUtils;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class HomeViewController {
    private Activity activity;
    private HomeViewContract wifiListView;
    private HomeViewContract hotspotView;
    private HomeViewContract defaultView;
    /**
     * The screen shown last; it is null until the first switch succeeds.
     */
    private HomeViewContract currentView;

    private ViewStub wifiListStub;
    private ViewStub hotspotStub;
    private ViewStub defaultStub;

    public HomeViewController(Activity activityParam) {
        activity = activityParam;
    }

    /**
     * Re-showing the screen already in front only calls showData on it. Changing screens calls
     * updateItem on the outgoing screen with the state's loading and extra values, then
     * updateState on the incoming one, and only then makes it current.
     */
    private void switchTo(HomeViewContract otherView, HomeViewState state2) {
        if (otherView == null) {
            return;
        }
        if (currentView == otherView) {
            currentView.showData(state2.visible, state2.data);
        } else {
            if (currentView != null) {
                currentView.updateItem(state2.loading, state2.extra);
            }
            otherView.updateState(state2.visible, state2.data);
            currentView = otherView;
        }
    }


    public Context getContext() {
        return activity;
    }


    /**
     * Wraps the state number in a ViewState held as the HomeViewState's data; resetCurrentView
     * reads it back from there, so every state passed in must come from here.
     */
    public HomeViewState createState(int state) {
        HomeViewState viewState2 = new HomeViewState();
        ViewState viewState = new ViewState(this);
        viewState2.data = viewState;
        viewState.state = state;
        return viewState2;
    }

    public void switchView(int viewId, HomeViewState state2) {
        HomeViewContract contract = null;
        switch (viewId) {
            case R.id.home_wifi_list:
                // Each stub is inflated at most once per reference; the cast expects the stub's
                // layout to produce that screen class.
                if (wifiListView == null) {
                    wifiListView = (HomeWifiView) wifiListStub.inflate();
                    wifiListView.setViewController(this);
                }
                contract = wifiListView;
                break;
            case R.id.home_hotspot:
                if (hotspotView == null) {
                    hotspotView = (HomeHotSpotView) hotspotStub.inflate();
                    hotspotView.setViewController(this);
                }
                contract = hotspotView;
                break;
            case R.id.home_default:
                if (defaultView == null) {
                    defaultView = (DefaultHomeView) defaultStub.inflate();
                    defaultView.setViewController(this);
                }
                contract = defaultView;
                break;
            default:
                // For an unknown id, contract stays null if throwNotFound returns, and switchTo
                // then does nothing.
                ErrorUtils.throwNotFound(Integer.valueOf(viewId));
                break;
        }
        switchTo(contract, state2);
    }



    public void initStubs(ViewGroup parent) {
        wifiListStub = (ViewStub) parent.findViewById(R.id.home_wifi_list_stub);
        defaultStub = (ViewStub) parent.findViewById(R.id.home_default_stub);
        hotspotStub = (ViewStub) parent.findViewById(R.id.home_hotspot_stub);
        // Passing -1 makes resetCurrentView read the live wifi state, so the first screen follows
        // the device's current state.
        resetCurrentView(createState(-1));
    }


    /**
     * Screen choice for a state s: 3 gives the wifi list and 2 gives the default view. Otherwise
     * the hotspot view wins whenever the access point is enabled, and then 1 or 0 gives the
     * default view. Any other value leaves the current screen unchanged. For example, showState(1)
     * with the hotspot on goes to the hotspot view, and with it off goes to the default view.
     */
    public void resetCurrentView(HomeViewState state2) {
        TrigLog.logStep();
        int status = ((ViewState) state2.data).state;
        // A negative state means "use whatever AutoSleepController reports now"; the chosen value
        // is not written back into the ViewState.
        if (status < 0) {
            status = AutoSleepController.getWifiState();
        }
        TrigLog.logDebug("asynEnableWifi", "resetCurrentView state = " + status);
        if (status == 3) {
            switchView(R.id.home_wifi_list, state2);
        } else if (status == 2) {
            switchView(R.id.home_default, state2);
        } else if (WifiController.getInstance().getHotspotManager().isApEnabled()) {
            switchView(R.id.home_hotspot, state2);
        } else if (status == 1 || status == 0) {
            switchView(R.id.home_default, state2);
        }
    }


    public void showState(int state) {
        resetCurrentView(createState(state));
    }

    /**
     * False when no screen has been shown yet; otherwise it asks the current screen's isReady.
     */
    public boolean isCurrentViewActive() {
        if (currentView != null) {
            return currentView.isReady();
        }
        return false;
    }

    public void pauseCurrent() {
        if (currentView != null) {
            currentView.load();
        }
    }

    public void resumeCurrent() {
        if (currentView != null) {
            currentView.clear();
        }
    }

    public void refreshWifiList() {
        // The instanceof test is false for null too, so only a showing wifi list is refreshed.
        if (currentView != null && currentView instanceof HomeWifiView) {
            ((HomeWifiView) currentView).refreshMaterials();
        }
    }

    /**
     * Releases each inflated screen and drops the reference, leaving currentView as it was.
     */
    public void releaseViews() {
        if (wifiListView != null) {
            wifiListView.release();
            wifiListView = null;
        }
        if (hotspotView != null) {
            hotspotView.release();
            hotspotView = null;
        }
        if (defaultView != null) {
            defaultView.release();
            defaultView = null;
        }
    }
}
