/*
 * Fills a vertical list with key/value lines about the build and device. The lines cover package
 * name and version, the local IPv4 address, device-info tokens labelled from a string array, CPU,
 * storage and memory figures, QAConfig values and fixed constants. initViews must run before
 * populateInfo because each line is appended to overviewLayout. Each line is one TextView whose
 * key and value are colored separately.
 */
package com.mivavik.wifi.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.QAConfig;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.utils.DeviceInfo;
import com.mivavik.wifi.utils.Utility;
import com.arcapps.i.R;

public class ConfigurationOverviewActivity extends BaseActivity{

    private LinearLayout overviewLayout;
    private TitleBar titleBar;

    private String getOrEmpty(String[] info, int index) {
        // Returns "" for an index past the end instead of throwing.
        return index < info.length ? info[index] : "";
    }
    private void initViews() {
        setContentView(R.layout.activity_configuration_overview);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new ConfigurationOverviewBackListener(this));

        overviewLayout = (LinearLayout) findViewById(R.id.overview_layout);
    }

    private void addOverviewItem(String key, String value) {
        // A null key or value drops the whole line, so a getter that returns null just leaves its
        // row out.
        if (key == null || value == null) {
            return;
        }

        TextView textView = (TextView) View.inflate(getApplicationContext(), R.layout.app_overview_item, null);
        textView.setPadding(10, 5, 10, 5);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(key);
        builder.append(value);
        // The key color covers 0 to key.length() and the value color covers the rest. Example: key
        // "RAM:" (4 chars) and value "2048MB" give spans 0–4 and 4–10.
        builder.setSpan(new ForegroundColorSpan(WMApplication.getInstance().getResources().getColor(R.color.main_color)), 0, key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(WMApplication.getInstance().getResources().getColor(R.color.main_text_color)), key.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        overviewLayout.addView(textView);
    }

    private void populateInfo() {
        addOverviewItem("debug:", "false");

        try {
            int versionCode;
            String packageName = getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // If the package lookup throws, all three package lines are skipped but the later
            // lines are still added.
            versionCode = this.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            addOverviewItem("PackageName:", packageName);
            addOverviewItem("versionName:", versionName);
            addOverviewItem("versionCode:", "" + versionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        addOverviewItem("IP :", Utility.getLocalIpv4Address());
        addDeviceInfo();
        addOverviewItem("cpu info:", DeviceInfo.getInstance().getCpuInfo());
        // The data partition size is divided by 1000 twice, so 32,000,000,000 shows as "32000MB";
        // getRomSpaceSize is printed as returned.
        addOverviewItem("ROM:", DeviceInfo.getInstance().getRomSpaceSize() + "MB/" + DeviceInfo.getInstance().getDataPartitionSize() / 1000 / 1000 + "MB");
        // Divided by 1000 once with integer division, so 3,000,500 shows as "3000MB".
        addOverviewItem("RAM:", DeviceInfo.getInstance().readMemorySize() / 1000 +  "MB");

        addOverviewItem("TEST_CHANNEL_ID:", QAConfig.appKey);
        addOverviewItem("TEST_WIFI_HOST:", QAConfig.baseUrl);

        addOverviewItem("LEOSDK_APP_ID:", "YOUR_LEOSDK_APP_ID");
        addOverviewItem("DEFAULT_CHANNEL_ID:", "YOUR_CHANNEL_ID");

        addOverviewItem("PW_FEEDBACK_URL:", "https://feedback-api.example");
        addOverviewItem("WIFI_HOST:", "https://wifi-api.example");
        addOverviewItem("DEFAULT_SHOW_FREE_WIFI_COUNT:", "5");
        addOverviewItem("DEFAULT_WIFI_DIG_COUNT:", "10");
    }

    private void addDeviceInfo() {
        String deviceInfo = DeviceInfo.getInstance().getDeviceInfo();
        // Tokens are matched to labels purely by position.
        String[] infoList = deviceInfo.split(" ");
        if(infoList == null || infoList.length == 0)
        {
            return;
        }
        String[] keys = getResources().getStringArray(R.array.device_info);
        if(keys == null)
        {
            return;
        }
        String value;

        // Example: "A  B" splits into "A", "", "B". The empty token is skipped but still uses
        // index 1, so "B" gets keys[2]. Tokens beyond the number of labels are dropped.
        for (int i = 0 ; i < infoList.length ; i++) {
            value = getOrEmpty(infoList, i);
            if (! TextUtils.isEmpty(value) && i < keys.length) {
                addOverviewItem(keys[i], value);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        populateInfo();
    }


}
