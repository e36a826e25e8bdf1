/*
 * Hotspot settings screen: it shows the hotspot's name, password, on/off state, connected-client
 * count and avatar, and lets the user change them. refreshHotspotInfo reads these values from the
 * HotspotController on each resume and each status change. It caches them in hotspotName and
 * password for the edit dialogs and the password switch. Changes go back through
 * buildConfiguration and setApConfiguration. A picked and cropped avatar arrives in onImageCropped
 * and is uploaded with ImageUploadRequest. onDestroy cancels that upload and removes the
 * listeners.
 */
package com.mivavik.wifi.ui;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.hotspot.HotspotClientScanResult;
import com.mivavik.wifi.hotspot.HotspotConfig;
import com.mivavik.wifi.hotspot.HotspotController;
import com.mivavik.wifi.hotspot.HotspotListener;
import com.mivavik.wifi.network.protocol.data.ImageUploadData;
import com.mivavik.wifi.network.protocol.task.ImageUploadRequest;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.dialog.GetImageDialog;
import com.mivavik.wifi.ui.dialog.HotspotSetDialog;
import com.mivavik.wifi.ui.dialog.ImagePickListener;
import com.mivavik.wifi.ui.dialog.ProgressDialogHelper;
import com.mivavik.wifi.ui.widget.MaskNetworkImage;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

import java.util.List;

public class HotspotActivity extends BaseActivity implements View.OnClickListener, HotspotListener, ImagePickListener, WifiListener
{
    /**
     * Static, so all instances share it; it is passed as the retry count of each upload request.
     */
    private static int uploadTimeout = 30;
    private TitleBar titleBar;
    MaskNetworkImage headerPhoto;
    TextView headerName;
    private TextView headerDesc;
    TextView hotspotNameText;
    private CheckBox hotspotSwitch;
    private CheckBox passwordSwitch;
    MaskNetworkImage hotspotPhoto;
    TextView passwordText;

    private String headerTip;
    String imagePath = "";
    String password;
    String hotspotName;
    HotspotController hotspotManager;
    private String connectedDevicesLabel;
    private GetImageDialog progressDialog;
    /**
     * True only until the first refreshHotspotInfo call ends; see the note in initViews.
     */
    private boolean firstEnterApPage;
    private ImageUploadRequest uploadTask;
    private boolean uploading = false;
    private Handler handler = new Handler(new HotspotHandlerCallback(this));


    /**
     * Both modes prefill the cached value and require at least 8 characters. The save listener is
     * given the dialog and the mode flag.
     */
    private void showEditDialog(boolean setName) {
        HotspotSetDialog dialog = new HotspotSetDialog(this);
        dialog.setLeftButton(getString(R.string.common_cancel), new HotspotNoOpDialogListener(this));
        dialog.setRightButton(getString(R.string.common_ok), new HotspotCredentialSaveListener(this, dialog, setName));

        if (setName) {
            dialog.setTitleText(getString(R.string.dlg_set_hotspot_name_title));
            dialog.setInputText(hotspotName, setName);
            dialog.setMinLength(8);
        } else {
            dialog.setTitleText(getString(R.string.dlg_set_hostpot_password_title));
            dialog.setInputText(password, setName);
            dialog.setMinLength(8);
        }
        dialog.setAutoDismiss(true);
        dialog.show();
    }

    private void initViews() {
        setContentView(R.layout.activity_hotspot);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        headerTip = getResources().getString(R.string.hotspot_photo_setting_tip);
        // Read here; refreshHotspotInfo clears it with the preference, so only the first refresh
        // of the first visit treats the visit as the first.
        firstEnterApPage = PreferenceUtils.getPreference(WMApplication.getInstance(), "first_enter_ap_page", true);
        titleBar.setLeftButtonClickListener(new HotspotBackListener(this));

        headerPhoto = (MaskNetworkImage) findViewById(R.id.hotspot_header_photo);
        headerName = (TextView) findViewById(R.id.hotspot_header_name);
        headerDesc = (TextView) findViewById(R.id.hotspot_header_desc);
        hotspotNameText = (TextView) findViewById(R.id.hotspot_name);
        passwordText = (TextView) findViewById(R.id.hotspot_pwd);

        findViewById(R.id.hotspot_name_container).setOnClickListener(this);
        findViewById(R.id.hotspot_pwd_set_container).setOnClickListener(this);
        findViewById(R.id.hotspot_photo_container).setOnClickListener(this);
        findViewById(R.id.hotspot_header_container).setOnClickListener(this);

        connectedDevicesLabel = getResources().getString(R.string.hotspot_connected_devices);
        hotspotPhoto = (MaskNetworkImage) findViewById(R.id.hotspot_photo);

        hotspotSwitch = (CheckBox) findViewById(R.id.hotspot_switch);
        hotspotSwitch.setOnClickListener(this);
        passwordSwitch = (CheckBox) findViewById(R.id.hotspot_pwd_switch);
        passwordSwitch.setOnClickListener(this);

        hotspotManager = WifiController.getInstance().getHotspotManager();
        // A non-null icon URL in the config means the controller's cached icon bitmap is shown in
        // both places; otherwise the launcher circle image is the default.
        if(hotspotManager.getHotspotConfig().iconUrl != null) {
            headerPhoto.setLocalImageBitmap(hotspotManager.icon);
            hotspotPhoto.setLocalImageBitmap(hotspotManager.icon);
        } else {
            headerPhoto.setDefaultImageResId(R.mipmap.ic_launcher_circle);
            hotspotPhoto.setDefaultImageResId(R.mipmap.ic_launcher_circle);
        }
        ConnectionManager.getInstance().addListener(HotspotActivity.this);

    }

    /**
     * Reloads the cached name and password from the config and redraws the screen. An empty name
     * is shown as the default name resource but not written back. The password switch is checked
     * unless secLevel is 1 on a later visit. On the first visit with secLevel 1, the default
     * password is written into the config, and a configuration built with the secure flag is
     * applied.
     */
    private void refreshHotspotInfo() {
        HotspotConfig config = hotspotManager.getHotspotConfig();
        password = config.password;
        hotspotName = config.ssid;
        TrigLog.logDebug("HotspotActivity", "name = " + hotspotName + ",pwd=" + password + ",sectype=" + config.secLevel);
        if (TextUtils.isEmpty(hotspotName)) {
            hotspotName = getResources().getString(R.string.hospot_default_name);
        }
        if (config.secLevel == 1 && !firstEnterApPage) {
            passwordSwitch.setChecked(false);
        } else {
            passwordSwitch.setChecked(true);
        }
        // First visit: apply the default password to the hotspot
        if (config.secLevel == 1 && firstEnterApPage) {
            password = getResources().getString(R.string.hospot_default_password);
            config.password = password;
            WifiConfiguration apConfig = hotspotManager.getApConfiguration();
            apConfig = hotspotManager
                    .buildConfiguration(apConfig, true, hotspotName, password);
            hotspotManager.setApConfiguration(apConfig);
        }
        // Cleared on every call, so later calls, including those from onApStatusChanged, never
        // repeat the first-visit setup.
        PreferenceUtils.putPreference(WMApplication.getInstance(), "first_enter_ap_page", false);
        firstEnterApPage = false;
        if (hotspotManager.isApEnabled()) {
            hotspotSwitch.setChecked(true);
            List<HotspotClientScanResult> clients = hotspotManager.getClientScanResults();
            // A null client list shows as 0.
            headerDesc.setText(connectedDevicesLabel + (clients != null ? clients.size() : 0));
            headerDesc.setVisibility(View.VISIBLE);
        } else {
            hotspotSwitch.setChecked(false);
            headerDesc.setVisibility(View.INVISIBLE);
        }
        headerName.setText(hotspotName);
        hotspotNameText.setText(hotspotName);
        // An empty password is replaced by the default, both for display and for later use by the
        // password switch; the config is not updated.
        if (TextUtils.isEmpty(password)) {
            password = getResources().getString(R.string.hospot_default_password);
        }
        passwordText.setText(password);
        // The listener is added again on each refresh; onDestroy removes it.
        hotspotManager.addListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectionManager.getInstance().removeListener(HotspotActivity.this);
        hotspotManager.removeListener(this);
        // The picker dialog is closed with state loss allowed, since onDestroy can run after state
        // has been saved. Any running upload is cancelled.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
        progressDialog = null;
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        uploadTask = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hotspotManager.scheduleApply(true);
        refreshHotspotInfo();

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onConnectionChanged(int oldNetWorkState, WifiInfo info) {

    }


    @Override
    public void onPickCancelled() {

    }

    /**
     * The BSSID is attached only when the config has a non-empty one. The path is kept in
     * imagePath and a progress dialog is shown. The result comes back through
     * HotspotAvatarUploadCallback, which is given this activity.
     */
    @Override
    public void onImageCropped(final String filePath, String fileName) {
        String content = getResources().getString(R.string.dlg_upload_image_tip);
        ImageUploadData data = new ImageUploadData();

        String bssid = hotspotManager.getHotspotConfig().bssid;
        if (bssid != null && !TextUtils.isEmpty(bssid)) {
            data.setBssid(bssid);
        }

        data.setImageName(fileName);
        data.setPath(filePath);
        TrigLog.logDebug("hotspot", "path = " + filePath);

        imagePath = filePath;

        ProgressDialogHelper.getInstance().show(this, content);
        HotspotAvatarUploadCallback callback = new HotspotAvatarUploadCallback(this);

        // A new request each time: the request builds its body from the file when it is made.
        uploadTask = new ImageUploadRequest(callback, data);
        uploadTask.setRetryCount(uploadTimeout);
        uploadTask.execute();
    }

    @Override
    public void onPickFailed() {
        ToastUtils.showShortToast(WMApplication.getInstance().getResources().getString(R.string.toast_hospot_set_avatar_fail));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // -1 is View.NO_ID, so views without an id are ignored.
        if (id == -1) {
            return;
        }
        switch (id) {
            case R.id.hotspot_switch:
                // Acts on the controller's real AP state, not on the CheckBox, which the click has
                // just flipped. Enabling reports whether the password switch is on and sets the
                // "first_enable_ap" preference to false.
                if (hotspotManager.isApEnabled()) {
                    hotspotManager.setApEnabled(false);
                    headerDesc.setVisibility(View.INVISIBLE);
                } else {
                    UbcEvents.onEventHotspotEnable(passwordSwitch.isChecked());
                    hotspotManager.setApEnabled(true);
                    PreferenceUtils.putPreference(WMApplication.getInstance(), "first_enable_ap", false);
                    List<HotspotClientScanResult> clients = hotspotManager.getClientScanResults();
                    headerDesc.setText(connectedDevicesLabel + (clients != null ? clients.size() : 0));
                }
                break;
            case R.id.hotspot_photo_container:
            case R.id.hotspot_header_container:
                // The picker: camera or gallery, then the crop screen; the result comes back
                // through ImagePickListener.
                progressDialog = new GetImageDialog();
                Bundle args = new Bundle();
                args.putInt("resId", R.layout.dialog_get_image);
                progressDialog.setArguments(args);
                progressDialog.show(getFragmentManager(), "get_image");
                break;
            case R.id.hotspot_name_container:
                showEditDialog(true);
                break;
            case R.id.hotspot_pwd_set_container:
                showEditDialog(false);
                break;
            case R.id.hotspot_pwd_switch:
                // The CheckBox is already flipped when this runs, so isChecked is the new choice.
                // The configuration is rebuilt with that security flag from the cached name and
                // password, and a running AP is turned off and on again.
                WifiConfiguration apConfig = hotspotManager.getApConfiguration();
                if (passwordSwitch.isChecked()) {
                    apConfig = hotspotManager.buildConfiguration(apConfig, true, hotspotName, password);
                    hotspotManager.setApConfiguration(apConfig);
                } else {
                    apConfig = hotspotManager.buildConfiguration(apConfig, false, hotspotName, password);
                    hotspotManager.setApConfiguration(apConfig);
                }
                if (hotspotManager.isApEnabled()) {
                    hotspotManager.setApEnabled(false);
                    hotspotManager.setApEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onClientsScanned(List<HotspotClientScanResult> clients) {
        // A null list counts as 0 here too, as in refreshHotspotInfo.
        headerDesc.setText(connectedDevicesLabel + (clients == null ? 0 : clients.size()));
    }

    @Override
    public void onApStatusChanged() {
        refreshHotspotInfo();
    }

    @Override
    public void onSignalChanged(int event) {
        // 12/13: hotspot turning on or on, 10/11: turning off or off
        if (event == 13 || event == 12) {
            if (hotspotSwitch != null) {
                hotspotSwitch.setChecked(true);
            }
        } else if (event == 11 || event == 10) {
            if (hotspotSwitch != null) {
                hotspotSwitch.setChecked(false);
            }
        }
    }

}
