/*
 * Gathers hardware, OS, telephony, network and storage facts once, in the constructor of a lazily
 * created singleton. A subset of them is joined into one space-separated text line, which
 * getDeviceInfo and dumpDeviceInfo return. Missing values are replaced by fixed fallbacks such as
 * "NUL", "0", "0.0", "null" or empty, so each slot of the line gets a token. CPU and RAM readings
 * are cached through PreferenceUtils, so /proc is read again only until a value has been stored.
 * Static helpers reach system services through WMApplication.getInstance(); instance methods use
 * the stored application context.
 */
package com.mivavik.wifi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceInfo {
    /**
     * Becomes "0" when getDeviceId throws or returns empty.
     */
    private String imei;
    private String imsi;
    private String cpuInfo;
    private String manufacturer;
    private String androidId;
    private String romSpace;
    private String model;
    private String osVersion;
    private String memorySpace;
    private String sdCardSpace;
    private int dpi;
    /**
     * Built once in the constructor and not rebuilt, so later SIM, network or locale changes do
     * not show up in it.
     */
    private String deviceInfoText;
    private String gpuModel;
    private String uuid;


    private static volatile DeviceInfo instance;

    /**
     * The application context, so the singleton does not keep a caller's Activity alive.
     */
    private Context appContext;

    private DeviceInfo(Context context) {
        appContext = context.getApplicationContext();
        model = android.os.Build.MODEL;
        // An empty model becomes "NUL", and underscores are swapped for hyphens: "AB_100" becomes
        // "AB-100".
        if (TextUtils.isEmpty(model)) model = "NUL";
        else if (model.contains("_")) model = model.replace("_", "-");

        manufacturer = android.os.Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) manufacturer = "NUL";
        else if (manufacturer.contains("_")) manufacturer = manufacturer.replace("_", "-");

        TelephonyManager tm = ((TelephonyManager) WMApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE));
        try {
            // getDeviceId can throw, for example a SecurityException without the phone-state
            // permission; the catch only logs it and leaves imei null for the check below.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            DebugLog.logError("DeviceInfo", "getDeviceId fail!" + e.toString());
        }
        if (TextUtils.isEmpty(imei)) imei = "0";
        imsi = getImsi();
        osVersion = android.os.Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(osVersion)) osVersion = "0.0";
        else if (osVersion.contains("_")) osVersion = osVersion.replace("_", "-");

        cpuInfo = readCpuInfo();
        if (TextUtils.isEmpty(cpuInfo)) cpuInfo = "NUL";

        DisplayMetrics metrics = WMApplication.getInstance().getResources().getDisplayMetrics();
        dpi = metrics.densityDpi;

        // /proc/meminfo reports kB, so dividing by 1024 gives MB: 3915000 kB becomes "3823".
        memorySpace = String.valueOf(readMemorySize() / 1024);
        // Bytes to MB: 26843545600 bytes / 1048576 gives "25600".
        romSpace = String.valueOf(getDataPartitionSize() / (1024 * 1024));
        sdCardSpace = String.valueOf(getSdCardSize() / (1024 * 1024));
        androidId = Settings.System.getString(WMApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Computed before the text line because it is the line's second token.
        uuid = generateDeviceUuid();
        // Sixteen tokens joined by single spaces. The OS version and manufacturer tokens come from
        // the static getters, which read Build directly, so they skip the underscore and
        // empty-value handling applied to the fields above. Any value containing a space adds
        // extra tokens. A null app version is appended as "null", and an empty IMSI is written as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("yHV3TBBp")
                .append(" ").append(uuid)
                .append(" ").append("PowerWifi")
                .append(" ").append(getAppVersion(appContext))
                .append(" ").append(getDisplayBuild())
                .append(" ").append(getOsVersion())
                .append(" ").append(getManufacturer())
                .append(" ").append(getModel())
                .append(" ").append(getScreenSize(appContext))
                .append(" ").append(dpi)
                .append(" ").append(getLanguage2(appContext))
                .append(" ").append(getTimeZone())
                .append(" ").append(imei)
                .append(" ").append(TextUtils.isEmpty(imsi) ? "null" : imsi)
                .append(" ").append(getMacAddress2())
                .append(" ").append(getAndroidId());
        deviceInfoText = sb.toString();
        DebugLog.logDebug("DeviceInfo", "************deviceInfo= " + deviceInfoText);
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    // volatile plus the second null check inside the lock ensure only one instance
                    // is built, even when several threads call this first at the same time.
                    instance = new DeviceInfo(WMApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static String getAppVersion(Context context) {
        String versionName = null;
        try {
            // If the package lookup throws NameNotFoundException, the catch leaves versionName
            // null and null is returned. An empty or missing versionName becomes "unknow".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
            if (versionName == null || versionName.isEmpty()) {
                versionName = "unknow";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static String getLanguage2(Context context) {
        // The context is ignored; only the default locale's language code is returned, for example
        // "en".
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Height comes first: a portrait screen 1080 wide and 1920 high gives "1920x1080".
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }

    public static String getTimeZone() {
        String timeZone = "GMT+00:00";
        try {
            // Only the raw offset is used, so daylight saving is not applied. +19800 s gives
            // "GMT+05:30" (19800/3600 = 5, 19800/60 % 60 = 30), -18000 s gives "GMT-05:00", and
            // zero takes the "+" branch and gives "GMT+00:00".
            int time = TimeZone.getDefault().getRawOffset() / 1000;
            StringBuilder builder = new StringBuilder();
            timeZone = builder.append("GMT").append(time >= 0 ? "+" : "-")
                    .append(String.format("%02d", (time > 0 ? time : -time) / 3600) + ":")
                    .append(String.format("%02d", ((time > 0 ? time : -time) / 60 % 60))).toString();
        } catch (Exception e) {
        }
        return timeZone;
    }

    public static String getManufacturer() {
        String deviceName = Build.MANUFACTURER;
        // Double quotes are removed, but unlike the manufacturer field, underscores and empty
        // values are left as they are.
        deviceName = deviceName.replace("\"", "");
        return deviceName;
    }

    public static String getOsVersion() {
        // Returned raw, without the "0.0" fallback or hyphen replacement used for the osVersion
        // field.
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getMacAddress2() {
        // The text "null" is returned when the service or connection info is missing or reports no
        // MAC, so the device line always has a token here.
        String mac = "null";
        WifiManager wimanager = (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (wimanager != null && wimanager.getConnectionInfo() != null) {
            mac = ((WifiManager) wimanager).getConnectionInfo().getMacAddress();
            if (mac == null) {
                mac = "null";
            }
        }
        return mac;
    }

    public static String getDnsServers() {
        String dns = "";
        WifiManager wimanager = (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);

        if (wimanager != null && wimanager.getDhcpInfo() != null) {
            int dns1 = wimanager.getDhcpInfo().dns1;
            int dns2 = wimanager.getDhcpInfo().dns2;

            StringBuilder dnsBuilder = new StringBuilder();
            // A zero address is skipped. The ", " separator is added only when both addresses
            // exist, so only dns2 gives just its address and neither gives "".
            if (dns1 != 0)
                dnsBuilder.append(intToIp(dns1));
            if (dns2 != 0) {
                if (dns1 != 0)
                    dnsBuilder.append(", ");

                dnsBuilder.append(intToIp(dns2));
            }
            dns = dnsBuilder == null ? "" : dnsBuilder.toString();
        }
        return dns;
    }

    public static String getDisplayBuild() {
        String displayBuild = Build.DISPLAY;
        displayBuild = displayBuild.replace("\"", "");
        return displayBuild;
    }

    // Android 6 and later report one placeholder MAC on every device, so the Android id is mixed in.
    private static String generateDeviceUuid() {
        // Joins the MAC text, which may be "null", with the secure Android id and hashes it with
        // UUID.nameUUIDFromBytes, a version-3 MD5 name UUID. Removing the hyphens leaves 32 hex
        // characters, and the same inputs always give the same id.
        String deviceUniqueIdentifier = "";
        try {
            UUID deviceUuid = UUID.nameUUIDFromBytes((getMacAddress2() + Settings.Secure.getString(
                    WMApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes());
            deviceUniqueIdentifier = deviceUuid.toString().replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
            // Fixed fallback id when reading the inputs or hashing throws.
            deviceUniqueIdentifier = "invalid_mac_device";
        }
        return deviceUniqueIdentifier;
    }

    public String getDeviceInfo() {
        return deviceInfoText;
    }

    public String dumpDeviceInfo() {
        // Logs the line twice and returns it exactly as the constructor built it.
        DebugLog.logDebug("DeviceInfo", "device info = " + deviceInfoText);
        String encrypt = deviceInfoText;
        DebugLog.logDebug("DeviceInfo", "encrypt device info = " + encrypt);
        return encrypt;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getModel() {
        return model;
    }

    public String getImei() {
        return imei;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public String getRomSpaceSize() {
        return romSpace;
    }

    /**
     * Reads through the stored context and returns "" rather than "null" when the MAC is missing
     * or a call throws.
     */
    public String getWifiMacAddress() {
        String macAddress = null;
        try {
            WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            DebugLog.logError("DeviceInfo", "getWifiInfo fail!" + e.toString());
        }

        return TextUtils.isEmpty(macAddress) ? "" : macAddress;
    }

    /**
     * Returns "" when there is no subscriber id or the call throws; the constructor writes that
     * case into the device line as "null".
     */
    public String getImsi() {
        String imsi = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            DebugLog.logError("DeviceInfo", "getImsiInfo fail!" + e.toString());
        }

        return TextUtils.isEmpty(imsi) ? "" : imsi;
    }

    public String readCpuInfo() {
        // A stored non-empty value skips reading /proc/cpuinfo.
        String cpuInfo = PreferenceUtils.getPreference(appContext, "dev_cpu_info", null);
        if (TextUtils.isEmpty(cpuInfo)) {
            BufferedReader br = null;
            try {
                String processorValue = null;
                String hardwareValue = null;
                br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
                String line = br.readLine();
                // Scans until the first "Hardware" line; a "Processor" line only records its
                // value. "Processor : ARMv7 rev 1" and "Hardware : X1" give "ARMv7 rev 1#X1". A
                // Processor line after Hardware is never reached, and only the text between the
                // first and second colon is kept.
                while (line != null) {
                    if (line.startsWith("Processor")) {
                        String[] processors = line.split(":");
                        if (processors != null && processors.length >= 2) {
                            processorValue = TextUtils.isEmpty(processors[1]) ? "" : processors[1].trim();
                        }

                        line = br.readLine();
                        continue;
                    }

                    if (line.startsWith("Hardware")) {
                        String[] processors = line.split(":");
                        if (processors != null && processors.length >= 2) {
                            hardwareValue = TextUtils.isEmpty(processors[1]) ? "" : processors[1].trim();
                        }
                        break;
                    }

                    line = br.readLine();
                }

                // With only one value found, the other prints as "null", for example "ARMv7 rev
                // 1#null". When both are missing nothing is cached, so the next call reads the
                // file again.
                if (TextUtils.isEmpty(processorValue) && TextUtils.isEmpty(hardwareValue)) {
                    cpuInfo = null;
                } else {
                    cpuInfo = processorValue + "#" + hardwareValue;
                    PreferenceUtils.putPreference(WMApplication.getInstance(), "dev_cpu_info", cpuInfo);
                    DebugLog.logDebug("DevInfo", "CPU Info: " + cpuInfo);
                }

            } catch (FileNotFoundException e) {
                DebugLog.logWarn("DeviceInfo", "CPU info not found!", e);
            } catch (IOException e) {
                DebugLog.logWarn("DeviceInfo", "CPU info not found!", e);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        DebugLog.logWarn("DeviceInfo", "Closing IOEXception", e);
                    }
                }
            }
        }

        return cpuInfo;

    }

    public long readMemorySize() {
        long memorySize = PreferenceUtils.getPreference(WMApplication.getInstance(), "dev_ram_info", 0L);
        // A stored value of 0 or less, including the default 0, means nothing is cached yet.
        if (memorySize <= 0) {
            BufferedReader br = null;
            try {
                String memoryValue = null;
                br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo")));
                String line = br.readLine();
                while (line != null) {
                    if (line.startsWith("MemTotal")) {
                        String[] memoryInfo = line.split(":");
                        if (memoryInfo != null && memoryInfo.length >= 2) {
                            // "MemTotal:    3915000 kB" gives "3915000".
                            memoryValue = TextUtils.isEmpty(memoryInfo[1]) ? "" : memoryInfo[1].replace("kB", "").trim();
                        }
                        break;
                    }

                    line = br.readLine();
                }

                // Without a MemTotal line memoryValue is null and Long.valueOf throws
                // NumberFormatException. The general catch handles it, memorySize stays 0 and
                // nothing is cached.
                memorySize = Long.valueOf(memoryValue);
                PreferenceUtils.putPreference(WMApplication.getInstance(), "dev_ram_info", memorySize);
                DebugLog.logDebug("DeviceInfo", "Total Memory Size(KB): " + memoryValue);

            } catch (FileNotFoundException e) {
                DebugLog.logWarn("DeviceInfo", "Memory info not found!", e);
            } catch (IOException e) {
                DebugLog.logWarn("DeviceInfo", "Memory info not found!", e);
            } catch (Exception e) {
                DebugLog.logWarn("DeviceInfo", "Memory info not found!", e);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        DebugLog.logWarn("DeviceInfo", "Closing IOException", e);
                    }
                }
            }
        }
        return memorySize;
    }

    @TargetApi(18)
    public long getDataPartitionSize() {
        // Total size, not free space, of the data partition in bytes. Before API 18 the block size
        // is cast to long before multiplying: 4096 × 6553600 blocks is 26843545600, which would
        // overflow an int.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getTotalBytes();
        } else {
            return (long) stat.getBlockSize() * stat.getBlockCount();
        }
    }

    @TargetApi(18)
    public long getSdCardSize() {
        long sdCardSize = 0;
        // Returns 0 when external storage is not mounted, which the constructor turns into "0".
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                sdCardSize = stat.getTotalBytes();
            } else {
                sdCardSize = (long) stat.getBlockSize() * stat.getBlockCount();
            }
        } else {
            DebugLog.logWarn("DeviceInfo", "SDCard not mount!");
        }

        return sdCardSize;
    }

    @Override
    public String toString() {
        // Debug text that includes the raw identifiers and the full device line.
        return new StringBuilder()
                .append("DeviceInfo[")
                .append("mModel=").append(model)
                .append(", mManufacturer=").append(manufacturer)
                .append(", mIMEI=").append(imei)
                .append(", mIMSI=").append(imsi)
                .append(", mOSVersion=").append(osVersion)
                .append(", mCPUInfo=").append(cpuInfo)
                .append(", mGPUModel=").append(gpuModel)
                .append(", mMemorySpaceSize=").append(memorySpace)
                .append(", mROMSpaceSize=").append(romSpace)
                .append(", mSDCardSpaceSize=").append(sdCardSpace)
                .append(", mDPI=").append(dpi)
                .append(", mDeviceInfo=").append(deviceInfoText)
                .append("]")
                .toString();
    }
}
