/*
 * Home panel for an active hotspot: it shows the SSID, an icon and the connected-client count,
 * plus a button that turns the hotspot off. updateState shows the panel, registers it as a hotspot
 * listener and refreshes it from HotspotController. updateItem and release unregister it, and
 * updateItem also hides it. While registered, onClientsScanned keeps the count current, and
 * onApStatusChanged does nothing. The controller is fetched in onFinishInflate, so the other
 * methods rely on the layout having been inflated first.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.hotspot.HotspotClientScanResult;
import com.mivavik.wifi.hotspot.HotspotConfig;
import com.mivavik.wifi.hotspot.HotspotController;
import com.mivavik.wifi.hotspot.HotspotListener;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.widget.MaskNetworkImage;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

import java.util.List;

public class HomeHotSpotView extends RelativeLayout implements View.OnClickListener, HotspotListener, HomeViewContract {
    private MaskNetworkImage photoImage;
    private TextView nameText;
    private TextView deviceCountText;
    private TextView closeButton;
    private HotspotController hotspotController;
    /**
     * Label prefix read once from resources; the count is appended directly, so 3 clients give the
     * label followed by "3".
     */
    private String connectedDevicesLabel;

    public HomeHotSpotView(Context context) {
        super(context);
    }

    public HomeHotSpotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHotSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        this.hotspotController = WifiController.getInstance().getHotspotManager();
        this.closeButton = (TextView)this.findViewById(R.id.home_hotspot_close_button);
        this.photoImage = (MaskNetworkImage)this.findViewById(R.id.home_hotspot_photo);
        this.nameText = (TextView)this.findViewById(R.id.home_hotspot_name);
        this.deviceCountText = (TextView)this.findViewById(R.id.home_hotspot_connect_device);
        this.connectedDevicesLabel = this.getResources().getString(R.string.hotspot_connected_devices);
        this.closeButton.setOnClickListener(this);
    }

    /**
     * Reads the current config each time. A null iconUrl falls back to the launcher image;
     * otherwise the controller's icon bitmap is shown. A null client list counts as 0.
     */
    private void refreshViews() {
        HotspotConfig config = this.hotspotController.getHotspotConfig();
        this.nameText.setText(config.ssid);
        if(config.iconUrl == null) {
            this.photoImage.setDefaultImageResId(R.mipmap.ic_launcher_circle);
        } else {
            this.photoImage.setLocalImageBitmap(this.hotspotController.icon);
        }
        List<HotspotClientScanResult> clients = this.hotspotController.getClientScanResults();
        this.deviceCountText.setText(this.connectedDevicesLabel + (clients == null?0:clients.size()));
    }

    @Override
    public void clear() {
        // clear re-reads the hotspot state rather than emptying the views.
        this.refreshViews();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void load() {




    }

    @Override
    public void onApStatusChanged() {
    }

    @Override
    public void onClick(View view) {
        UbcEvents.reportAction3();
        // Only asks the controller to disable the AP; the panel itself is not hidden here.
        this.hotspotController.setApEnabled(false);
    }

    @Override
    public void onClientsScanned(List<HotspotClientScanResult> clients) {
        this.deviceCountText.setText(this.connectedDevicesLabel + (clients == null?0:clients.size()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    @Override
    public void release() {
        this.hotspotController.removeListener(this);
    }

    @Override
    public void setViewController(HomeViewController controller) {




    }

    @Override
    public void showData(boolean animate, Object data) {




    }

    @Override
    public void updateItem(boolean animate, Object data) {
        this.setVisibility(4);
        this.hotspotController.removeListener(this);
    }

    @Override
    public void updateState(boolean animate, Object data) {
        this.setVisibility(0);
        this.bringToFront();
        // This registration pairs with removeListener in updateItem and release, so client scans
        // reach the panel only between updateState and one of those calls.
        this.hotspotController.addListener(this);
        this.refreshViews();
    }
}
