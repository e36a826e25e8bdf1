/*
 * Lazily built, process-wide profile of this install: the app version, a screen-and-version
 * user-agent string, and a persistent uid kept in the "identity" preferences. Everything is
 * computed once in the constructor, which getInstance runs under double-checked locking on the
 * volatile instance field. Later reads therefore see fixed values.
 */
package com.mivavik.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mivavik.wifi.WMApplication;

import java.util.HashMap;
import java.util.UUID;

public final class UserProfile {
    private static volatile UserProfile instance;
    private String userAgent;
    private String enUserAgent;
    private String enLeoUserAgent;
    private String uid;
    private String enUid;
    private String token;
    private HashMap<String, String> processedUserAgents;
    private SharedPreferences settings;
    private String versionName;
    private int versionCode;
    private Context context;
    private String ctv;

    /**
     * Order matters here. settings must exist before getOrCreateUid reads it, and versionName and
     * versionCode must be set before buildUserAgent appends them.
     */
    private UserProfile(final Context context) {
        this.processedUserAgents = new HashMap<String, String>(2);
        this.context = context.getApplicationContext();
        this.settings = this.context.getSharedPreferences("identity", 0);
        this.versionName = this.getVersionName(context);
        this.versionCode = this.readVersionCode(context);
        this.uid = this.getOrCreateUid(this.context);
        this.enUid = new String(this.uid.getBytes());
        this.userAgent = this.buildUserAgent(context);
        this.enUserAgent = new String(this.userAgent.getBytes());
        final String s = "Leo_" + this.userAgent;
        this.enLeoUserAgent = new String(s.getBytes());
        this.token = "TOKEN_PLACEHOLDER";
    }

    /**
     * The volatile field and the second null check inside the lock ensure only one instance is
     * built, even when threads race on first use.
     */
    public static UserProfile getInstance() {
        if (UserProfile.instance == null) {
            synchronized (UserProfile.class) {
                if (UserProfile.instance == null) {
                    UserProfile.instance = new UserProfile(WMApplication.getInstance());
                }
            }
        }
        return UserProfile.instance;
    }

    /**
     * Joins width, height, "android", version name, version code and density with underscores, as
     * in 1080_1920_android_2.1.0_21_480. The sizes come from the display metrics at construction
     * time.
     */
    private String buildUserAgent(final Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        final int densityDpi = displayMetrics.densityDpi;
        final StringBuffer sb = new StringBuffer();
        sb.append(widthPixels).append("_").append(heightPixels).append("_").append("android").append("_").append(this.versionName).append("_").append(this.versionCode).append("_").append(densityDpi);
        return sb.toString();
    }

    private String getVersionName(final Context context) {
        String versionName;
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            versionName = "1.0.0.0";
        }
        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private int readVersionCode(final Context context) {
        int versionCode = 0;
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Reuses the value stored under uid_v1 when it is present. Otherwise it generates one and
     * commits it synchronously, so the uid stays the same across launches until the app's
     * preferences are cleared.
     */
    private String getOrCreateUid(final Context context) {
        String generateUid = this.settings.getString("uid_v1", "");
        if (TextUtils.isEmpty(generateUid)) {
            generateUid = this.generateUid(context);
            final SharedPreferences.Editor edit = this.settings.edit();
            edit.putString("uid_v1", generateUid);
            edit.commit();
        }
        return generateUid;
    }

    /**
     * The random UUID makes each generated value differ, even on the same device. The result is
     * "Leo_" followed by Utility.md5 output, which is 32 lowercase hex characters when MD5 is
     * available.
     */
    private String generateUid(Context context) {
        final String andId = com.mivavik.wifi.utils.DeviceInfo.getInstance().getAndroidId();
        final String imei = com.mivavik.wifi.utils.DeviceInfo.getInstance().getImei();
        final UUID randomUUID = UUID.randomUUID();
        return "Leo_" + Utility.md5(andId + imei + randomUUID);
    }

    public String getEnUserAgent() {
        return this.enUserAgent;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Includes the uid and every user-agent variant.
     */
    @Override
    public String toString() {
        return "UserProfile [mUid=" + this.uid + ", mEnUid=" + this.enUid + ", mUa=" + this.userAgent + ", mEnUa=" + this.enUserAgent + ", mEnLeoUa=" + this.enLeoUserAgent + ", mSettings=" + this.settings + ", mVersionName=" + this.versionName + ", mVersionCode=" + this.versionCode + ", mCtv=" + this.ctv + ", mProcessedUa=" + this.processedUserAgents + "]";
    }
}
