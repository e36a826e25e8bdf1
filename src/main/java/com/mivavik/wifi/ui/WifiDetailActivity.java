/*
 * Shows the details of the access point that WifiController reports as connecting: its signal
 * level and percentage, encryption type, MAC address, saved connect count and auto-connect state.
 * When that point is awaiting connect, the screen also shows its IP, DNS, connection time and
 * traffic icons. onCreate takes the access point, records when the connection started and
 * registers the traffic and speed listeners; initViews then fills the screen. initViews ends by
 * starting a background database query whose rows come back on the UI thread through
 * updateConnectCount. The buttons drop the current access point, ask for a connection or open the
 * blacklist dialog, and onDestroy removes both listeners.
 */
package com.mivavik.wifi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.dao.WifiInfo;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.dialog.SimpleTextDialog;
import com.mivavik.wifi.ui.widget.RoundProgressBar;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.DeviceInfo;
import com.mivavik.wifi.utils.DimenUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.utils.Utility;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.FloatWindowRegistry;
import com.mivavik.wifi.wificonsole.SecurityCheckListener;
import com.mivavik.wifi.wificonsole.SpeedChangeListener;
import com.mivavik.wifi.wificonsole.WifiController;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.mivavik.wifi.wificonsole.WifiSignalManager;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;
import com.arcapps.i.R;

import java.util.List;

public class WifiDetailActivity extends BaseActivity implements View.OnClickListener
{
    private final String TAG = "WifiDetailActivity";

    /**
     * These colors are indexed by the simple signal level, so that level must lie between 0 and 3.
     * levelSoftColors below is used the same way for the ring background.
     */
    private int[] levelColors = { R.color.wifi_singal_level_1_color,
            R.color.wifi_singal_level_2_color, R.color.wifi_singal_level_3_color,
            R.color.wifi_singal_level_4_color };

    private int[] levelSoftColors = { R.color.wifi_singal_level_1_soft_color,
            R.color.wifi_singal_level_2_soft_color,
            R.color.wifi_singal_level_3_soft_color,
            R.color.wifi_singal_level_4_soft_color };

    private TitleBar titleBar;
    private LinearLayout forgetContainer;
    private RelativeLayout dnsAddressContainer;
    private RelativeLayout ipAddressContainer;
    private RelativeLayout connectTimeContainer;
    private LinearLayout netTrafficContainer;
    private RelativeLayout autoConnectContainer;
    private RelativeLayout signalProgressContainer;
    private TextView signalNumberView;
    private TextView signalPercentView;
    private TextView signalDescView;
    private TextView signalDescPreView;
    private TextView connectCountView;
    private TextView encryptionTypeView;
    private TextView macAddressView;
    private CheckBox autoConnectSwitch;
    private TextView ipAddressView;
    private TextView dnsAddressView;
    TextView connectTimeView;
    TextView uploadView;
    TextView downloadView;
    private TextView forgetButton;
    private RoundProgressBar roundProgressBar;
    private TextView leftButton;
    private TextView rightButton;

    private View macDivider;

    /**
     * Signal descriptions, loaded in initViews and indexed by the simple signal level.
     */
    private String[] signalLevelTexts;

    /**
     * Set once in onCreate and read by the view code and by WifiInfoLoadRunnable; the screen
     * finishes at once if it is null.
     */
    AccessPoint connection;
    /**
     * Milliseconds from System.currentTimeMillis, used by initViews to show how long the current
     * connection has lasted.
     */
    long connectStartTime;

    /**
     * Keeps the connection start time across screen openings by storing it in preferences together
     * with the SSID. Example: a stored SSID Home and a current SSID Home reuse the stored time, or
     * now if no time was stored. A current SSID Cafe overwrites both entries with Cafe and now.
     */
    private void recordConnectStart() {
        AccessPoint current = WifiController.getInstance().getCurrentAp();
        APInfo info = null;
        if (current != null) {
            info = current.info;
        }
        String ssid = null;
        if (info != null) {
            ssid = info.ssid;
        }
        String lastSsid = PreferenceUtils.getPreference(WMApplication.getInstance(),
                "wifi_connect_success_ssid", "");
        // A missing stored or current SSID counts as a new connection, so the clock restarts.
        if (!TextUtils.isEmpty(lastSsid)
                && !TextUtils.isEmpty(ssid)
                && ssid.equals(lastSsid)) {
            long startTime = System.currentTimeMillis();
            Long lastTime = PreferenceUtils.getPreference(
                    WifiDetailActivity.this,
                    "wifi_connect_success_start_time", Long.valueOf(startTime));
            connectStartTime = lastTime.longValue();
        } else {
            long startTime = System.currentTimeMillis();
            connectStartTime = startTime;
            PreferenceUtils.putPreference(WifiDetailActivity.this,
                    "wifi_connect_success_ssid", ssid);
            PreferenceUtils.putPreference(WifiDetailActivity.this,
                    "wifi_connect_success_start_time", Long.valueOf(startTime));
        }
    }

    /**
     * Applies the database rows on the UI thread, and does nothing if the views are not bound yet.
     * The switch is checked when the access point's network status is 0 or 2. The count comes from
     * the first row, or is 0 when no row matched.
     */
    void updateConnectCount(List<WifiInfo> infos) {
        if (autoConnectSwitch != null) {
            if (infos != null && infos.size() > 0) {
                WifiInfo info = infos.get(0);
                int status = connection.getNetworkStatus();
                if (status == 0) {
                    autoConnectSwitch.setChecked(true);
                } else {
                    autoConnectSwitch.setChecked(status == 2);
                }
                connectCountView.setText(String.valueOf(info.getConnect_conunt()));
            } else {
                int status = connection.getNetworkStatus();
                if (status == 0) {
                    autoConnectSwitch.setChecked(true);
                } else {
                    autoConnectSwitch.setChecked(status == 2);
                }
                connectCountView.setText("0");
            }
        }
    }

    /**
     * The query runs on a shared executor because it touches the database; its result is posted
     * back to the UI thread.
     */
    private void loadWifiInfo() {
        ThreadUtils.getExecutor().execute(new WifiInfoLoadRunnable(this));
    }

    private void initViews() {
        // 标题栏
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        signalLevelTexts = getResources().getStringArray(
                R.array.wifi_detail_signal_level_text);
        titleBar.setLeftButtonClickListener(new WifiDetailBackClickListener(this));
        if (connection.info != null) {
            titleBar.setTitle(connection.info.ssid);
        }

        // 已连接次数
        connectCountView = (TextView) findViewById(R.id.wifi_detail_connect_count);
        // 加密类型
        encryptionTypeView = (TextView) findViewById(R.id.wifi_detail_encryption_type);
        // Mac地址
        macAddressView = (TextView) findViewById(R.id.wifi_detail_mac_address);
        // 自动连接
        autoConnectSwitch = (CheckBox) findViewById(R.id.wifi_detail_auto_connect_switch);
        // 信号百分比
        signalNumberView = (TextView) findViewById(R.id.wifi_detail_singal_number);
        // 信号描述
        signalDescView = (TextView) findViewById(R.id.wifi_detail_singal_desc);
        // 信号描述前缀
        signalDescPreView = (TextView) findViewById(R.id.wifi_detail_singal_desc_pre);
        // 自动连接容器
        autoConnectContainer = (RelativeLayout) findViewById(R.id.wifi_detail_auto_connect_container);
        // 底部按钮
        rightButton = (TextView) findViewById(R.id.wifi_detail_btn_right);
        leftButton = (TextView) findViewById(R.id.wifi_detail_btn_left);
        // dns布局
        dnsAddressContainer = (RelativeLayout) findViewById(R.id.wifidetail_dns_address_container);
        // ip布局
        ipAddressContainer = (RelativeLayout) findViewById(R.id.wifidetail_ip_address_container);
        // ipAddress
        ipAddressView = (TextView) findViewById(R.id.wifi_detail_ip_address);
        // dnsAddress
        dnsAddressView = (TextView) findViewById(R.id.wifi_detail_dns_address);
        // 忘记布局
        forgetContainer = (LinearLayout) findViewById(R.id.wifi_detail_forget_container);
        // 忘记按钮
        forgetButton = (TextView) findViewById(R.id.wifi_detail_btn_forget);
        // 连接时间
        connectTimeView = (TextView) findViewById(R.id.wifi_detail_connect_time);
        // 上传流量
        uploadView = (TextView) findViewById(R.id.wifi_detail_netraffic_upload);
        // 下载流量
        downloadView = (TextView) findViewById(R.id.wifi_detail_netraffic_download);
        // 流量布局
        netTrafficContainer = (LinearLayout) findViewById(R.id.wifi_detail_netraffic_container);
        // 圆形进度条
        roundProgressBar = (RoundProgressBar) findViewById(R.id.wifi_detail_round_progress);
        // 圆形进度条父容器
        signalProgressContainer = (RelativeLayout) findViewById(R.id.wifi_detail_singal_progress_container);
        // 连接时间容器
        connectTimeContainer = (RelativeLayout) findViewById(R.id.wifi_detail_connect_time_container);
        // 信号强度百分比
        signalPercentView = (TextView) findViewById(R.id.wifi_detail_singal_number_percent);

        macDivider = findViewById(R.id.wifidetail_mac_address_container_devider);

        // The auto-connect row stays only for an access point that is awaiting connect or is
        // connectable.
        if (!connection.isAwaitingConnect() && !connection.isConnectable()) {
            autoConnectContainer.setVisibility(View.GONE);
        }

        // 没有连接上，调整圆形进度条父容器
        if (!connection.isAwaitingConnect()) {
            // When the point is not awaiting connect, the signal ring gets a different top margin,
            // taken from resources.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) signalProgressContainer
                    .getLayoutParams();
            int dp30 = (int) DimenUtils
                    .getDimension(this,
                            R.dimen.wifi_detail_singal_progress_container_not_connect_margin_top);
            params.setMargins(0, dp30, 0, 0);
            signalProgressContainer.setLayoutParams(params);
        }

        String[] encryptText = getResources().getStringArray(R.array.enc_type_text);
        if (connection.info != null) {
            // sec_level is 1-based and clamped: 0 or less shows the first text, 2 shows the
            // second, and any value past the array's length shows the last.
            int secLevel = connection.info.sec_level;
            if (secLevel > encryptText.length) {
                encryptionTypeView.setText(encryptText[encryptText.length - 1]);
            } else if (secLevel < 1) {
                encryptionTypeView.setText(encryptText[0]);
            } else {
                encryptionTypeView.setText(encryptText[secLevel - 1]);
            }

            if (connection.info.bssid != null) {
                macAddressView.setText(connection.info.bssid.toUpperCase());
            } else {
                macAddressView.setText("");
            }
        }

        int simpleLevel;
        int percentLevel;
        // Live readings come from WifiSignalManager when the point is awaiting connect; otherwise
        // the values stored on the access point are used.
        if (connection.isAwaitingConnect()) {
            simpleLevel = WifiSignalManager.getInstance().getSimpleLevel();
            percentLevel = WifiSignalManager.getInstance().getSignalLevel();
        } else {
            simpleLevel = connection.signalSimpleLevel;
            percentLevel = connection.signalPercent;
        }

        // 设置cycleView的颜色,数字颜色,百分比颜色
        roundProgressBar.setRoundColor(resolveColor(levelSoftColors[simpleLevel]));
        roundProgressBar.setRoundProgressColor(resolveColor(levelColors[simpleLevel]));
        roundProgressBar.setPointColor(resolveColor(levelColors[simpleLevel]));
        signalNumberView.setTextColor(resolveColor(levelColors[simpleLevel]));
        signalPercentView.setTextColor(resolveColor(levelColors[simpleLevel]));

        // 信号强度
        if (simpleLevel > signalLevelTexts.length) {
            signalDescView.setText(signalLevelTexts[signalLevelTexts.length - 1]);
        } else if (simpleLevel < 0) {
            signalDescView.setText(signalLevelTexts[0]);
        } else {
            signalDescView.setText(signalLevelTexts[simpleLevel]);
        }

        // 信号百分比
        signalNumberView.setText(String.valueOf(percentLevel));
        // 信号描述颜色
        signalDescView.setTextColor(resolveColor(levelColors[simpleLevel]));
        signalDescPreView.setTextColor(resolveColor(levelColors[simpleLevel]));
        // Integer math scales the ring animation with the level: level 3 gives 1500 ms, level 1
        // gives 750 ms and level 0 gives 375 ms.
        roundProgressBar.setDuration(1500 * (simpleLevel + 1) / 4);
        roundProgressBar.setProgress(percentLevel);
        roundProgressBar.startAnimation(500L);

        // Only a point awaiting connect shows network details. For any other point, the forget row
        // appears only if the point has a network id.
        if (connection.isAwaitingConnect()) {
            leftButton.setText(R.string.wifi_detail_ignore);
            dnsAddressContainer.setVisibility(View.VISIBLE);
            ipAddressContainer.setVisibility(View.VISIBLE);
            forgetContainer.setVisibility(View.GONE);
            connectTimeContainer.setVisibility(View.VISIBLE);
            netTrafficContainer.setVisibility(View.VISIBLE);
            updateTrafficIcons();
            long curTime = System.currentTimeMillis();
            // Measured here from the connectStartTime that recordConnectStart set in onCreate.
            long duration = curTime - connectStartTime;
            // 最长100小时
            if (duration > 100 * 60 * 60 * 1000) {
                connectTimeView.setText(">100h");
            } else {
                connectTimeView.setText(Utility.formatTime(duration));
            }
            String ipAddress = Utility.getLocalIpv4Address();
            // An empty IP or DNS string leaves the text from the layout in place.
            if (!TextUtils.isEmpty(ipAddress)) {
                ipAddressView.setText(ipAddress);
            }

            if (!TextUtils.isEmpty(DeviceInfo.getDnsServers())) {
                dnsAddressView.setText(DeviceInfo.getDnsServers());
            }
            macDivider.setVisibility(View.VISIBLE);
        } else {
            leftButton.setText(R.string.common_connect);
            if (connection.hasNetworkId()) {
                forgetContainer.setVisibility(View.VISIBLE);
            } else {
                forgetContainer.setVisibility(View.GONE);
            }
            dnsAddressContainer.setVisibility(View.GONE);
            ipAddressContainer.setVisibility(View.GONE);
            connectTimeContainer.setVisibility(View.GONE);
            netTrafficContainer.setVisibility(View.GONE);
            macDivider.setVisibility(View.GONE);
        }

        // All four clickable views share onClick, which tells them apart by id.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        // 自动连接
        autoConnectSwitch.setOnClickListener(this);

        if (connection.info != null) {
            titleBar.bindApInfo(connection.info);
        }

        // Started last because the result is written into connectCountView and autoConnectSwitch,
        // which must be bound by then.
        loadWifiInfo();
    }

    /**
     * Called from initViews and, through WifiDetailTrafficListener, on each security status
     * change. Status 1003 selects the gray upload and download icons, and any other status selects
     * the normal ones.
     */
    final void updateTrafficIcons() {
        if (uploadView != null && downloadView != null) {
            if (WifiSecurityCheckManager.getInstance().getCurrentStatus() == 1003) {
                uploadView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_header_tx_gray,
                        0, 0, 0);
                downloadView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_home_header_rx_gray, 0, 0, 0);
            } else {
                uploadView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_home_header_tx_normal, 0, 0, 0);
                downloadView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_home_header_rx_normal, 0, 0, 0);
            }
        }
    }

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate registered.
     */
    SecurityCheckListener trafficListener = new WifiDetailTrafficListener(this);

    /**
     * Cancel has no listener and only closes the dialog. Confirm runs WifiDetailForgetListener,
     * and auto-dismiss is turned on.
     */
    private void showBlacklistDialog() {
        String message = getResources().getString(R.string.dlg_black_list_add_content);
        String btnTitle = getResources().getString(R.string.common_ok);
        String cancelBtnTitle = getResources().getString(R.string.common_cancel);

        SimpleTextDialog dialog = new SimpleTextDialog(this);
        dialog.setDialogTitle(getResources().getString(R.string.dlg_black_list_add_title));
        dialog.setLeftButton(cancelBtnTitle, null);
        dialog.setRightButton(btnTitle, new WifiDetailForgetListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText(message);
        dialog.setAutoDismiss(true);
        dialog.show();
    }

    /**
     * Turns a color resource id into its ARGB value.
     */
    public int resolveColor(int color) {
        return getResources().getColor(color);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.wifi_detail_btn_left:
                // While the point is awaiting connect, the left button drops it: it reports the
                // event, checks the network status and clears the current access point. Otherwise
                // it only flags the point to connect. Either way the screen closes.
                if (connection.isAwaitingConnect()) {
                    // 上报
                    UbcEvents.reportEvent010603();
                    connection.checkNetworkStatus();
                    WifiController.getInstance().setCurrentAp(null);
                } else {
                    connection.setNeedConnect(true);
                }
                finish();
                break;
            case R.id.wifi_detail_btn_right:
                showBlacklistDialog();
                break;
            // Forget takes the same steps as the left button on a point that is awaiting connect.
            case R.id.wifi_detail_btn_forget:
                // 上报
                UbcEvents.reportEvent010603();
                connection.checkNetworkStatus();
                WifiController.getInstance().setCurrentAp(null);
                finish();
                break;
            case R.id.wifi_detail_auto_connect_switch:
                // The CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state: checked calls disconnectInBackground, and unchecked calls pollSignal.
                if (autoConnectSwitch.isChecked()) {
                    UbcEvents.reportEvent010602();
                    connection.disconnectInBackground();
                } else {
                    UbcEvents.reportEvent010601();
                    connection.pollSignal();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifidetail);
        getIntent();
        // The access point comes from WifiController, not from the intent.
        connection = WifiController.getInstance().getConnectingAp();
        recordConnectStart();
        // The listeners are registered before the null check, so even an early finish relies on
        // onDestroy to remove them.
        FloatWindowRegistry.getInstance().addListener(wifiStateListener);
        WifiSecurityCheckManager.getInstance().addSecurityCheckListener(trafficListener);
        FloatWindowRegistry.getInstance().start();
        TrigLog.logDebug(TAG, "apInfo = " + connection);
        if (connection == null) {
            ToastUtils.showLongToast("wrong");
            finish();
            return;
        }
        initViews();
    }

    /**
     * Field initializers run during construction, so this listener exists before onCreate
     * registers it, even though it is declared further down.
     */
    private SpeedChangeListener wifiStateListener = new WifiDetailTimeCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the listener instances that onCreate added.
        FloatWindowRegistry.getInstance().removeListener(wifiStateListener);
        WifiSecurityCheckManager.getInstance().removeSecurityCheckListener(trafficListener);
    }
}
