/*
 * Keeps the last accepted update offer in static fields and mirrors them in the SharedPreferences
 * returned by UpdateAgent.getPrefs, along with the saved resume offset for the APK download.
 * parseUpdateResponse turns a server JSON reply into a saveUpdateInfo call. That call writes
 * memory and preferences together, then asks UpdateEngine to start its automatic download.
 * loadFromPrefs restores the fields from preferences, and the plain getters read memory only, so
 * they return defaults until one of these two has run. The APK location is built under external
 * storage from the channel and a version code.
 */
package com.sdk.update.internal.config;

import android.content.SharedPreferences;
import android.os.Environment;

import com.vellevo.update.UpdateAgent;
import com.vellevo.update.UpdateEngine;
import com.sdk.update.internal.util.CommonUtil;
import com.sdk.update.internal.util.Logger2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于存储升级包相关信息，所有属性为静态类型
 *
 */
public class UpdateConfig {
    private static int size ;
    private static String channel ;
    private static int updateType ;
    private static String versionName ;
    private static String msg ; //dsc
    private static int versionCode ;
    private static String gpUrl ;
    private static String downloadUrl ;
    private static int ignoreVersion ;
    private static boolean preload = false;//是否预下载

    /**
     * Cached result of getApkPath; saveUpdateInfo clears it so that a new version code yields a
     * new path.
     */
    private static String apkPath;
    
    //下载阶段获取已下载部分apk大小，用于断点续传
    public static int getDownloadedSize(String outFilePath,int fileSize){
        int completeSize = 0;
        File outFile = new File(outFilePath);
        // Resumes only when the partial file exists and is not larger than the expected size; a
        // missing or oversized file resets the saved offset to 0, so the download starts over.
        if(outFile.exists() && outFile.length()<= fileSize){
            completeSize = UpdateAgent.getPrefs().getInt("last_download_size", 0);
        }else{
            UpdateConfig.setLastDownloadSize(0);
        }

        return completeSize;
    }
    
    /**
     * Any failure, such as a missing key or a value that is not a number, returns the given
     * default.
     */
    private static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        try {
            defaultValue = json.getInt(key);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    private static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        try {
            defaultValue = json.getString(key);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void loadFromPrefs() {
        // 从跟配置获取上次的数据
        SharedPreferences prefs = UpdateAgent.getPrefs();
        updateType = prefs.getInt("update_type", 0);
        versionName = prefs.getString("update_version_name", null);
        msg = prefs.getString("update_msg", null);
        versionCode = prefs.getInt("update_version_code", 0);
        gpUrl = prefs.getString("update_gp_url", null);
        downloadUrl = prefs.getString("update_download_url", null);
        // update_ignore_version is written only by setIgnoreVersion, so saving a new offer keeps
        // the ignored version.
        ignoreVersion = prefs.getInt("update_ignore_version", 0);
        channel = prefs.getString("update_channel", null);
        preload = prefs.getBoolean("update_preload", false);
        size = prefs.getInt("update_size", 0);
    }

    public static void setIgnoreVersion(int ignoreVersion) {
        UpdateConfig.ignoreVersion = ignoreVersion;
        UpdateAgent.getPrefs().edit().putInt("update_ignore_version", ignoreVersion).apply();
    }
    
    public static void saveUpdateInfo(int updateType, String versionName, String msg, int versionCode, 
            String gpUrl, String downloadUrl, String channel, boolean preload, int size){
        UpdateConfig.updateType = updateType;
        UpdateConfig.versionName = versionName;
        UpdateConfig.msg = msg;
        UpdateConfig.versionCode = versionCode;
        UpdateConfig.gpUrl = gpUrl;
        UpdateConfig.downloadUrl = downloadUrl;
        UpdateConfig.channel = channel;
        UpdateConfig.preload = preload;
        UpdateConfig.size = size;
        UpdateConfig.apkPath = null;
        // apply writes asynchronously, but the fields above are already set, so the getters return
        // the new values by the time autoDownload runs.
        UpdateAgent.getPrefs().edit().putInt("update_type", UpdateConfig.updateType)
        .putString("update_version_name", UpdateConfig.versionName)
        .putString("update_msg", UpdateConfig.msg)
        .putInt("update_version_code", UpdateConfig.versionCode)
        .putString("update_gp_url", UpdateConfig.gpUrl)
        .putString("update_download_url", UpdateConfig.downloadUrl)
        .putString("update_channel", UpdateConfig.channel)
        .putBoolean("update_preload", UpdateConfig.preload)
        .putInt("update_size", UpdateConfig.size)
        .apply();
        UpdateEngine.getInstance().autoDownload();
    }
    
    public static boolean parseUpdateResponse(String response) {
        Logger2.debug("UpdateMsgParser", "check-update-response=" + response);
        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-numeric code yields -1. Only 1 to 3 are accepted as an offer: code
            // 2 is saved, while code 0 or 4 logs the server's msg.
            int updateType = getIntOrDefault(json, "code", -1);
            if (updateType > 0 && updateType <= 3) {
                int code = getIntOrDefault(json, "vc", 0);
                Logger2.debug("UpdateMsgParser", "mUpdateType=" + updateType);
                String versionName = getStringOrDefault(json, "vn", "");
                String msg = getStringOrDefault(json, "ds", "");
                String gpUrl = getStringOrDefault(json, "gp", "");
                String downloadUrl = getStringOrDefault(json, "apk", "");
                String channel = getStringOrDefault(json, "type", "");
                // Read as a string and compared with "true" below to set the preload flag.
                String preload = getStringOrDefault(json, "preload", "");
                int size = getIntOrDefault(json, "apksize", 0);
                UpdateConfig.saveUpdateInfo(updateType, versionName, msg, code, gpUrl, downloadUrl, channel, "true".equals(preload), size);
                return true;
            } else if (updateType == -1) {
                Logger2.error("UpdateMsgParser", "JSON have null code, please check: " + response);
            } else {
                // A missing msg throws JSONException, which is caught below, so the result is
                // still false.
                Logger2.error("UpdateMsgParser", "server refuse: " + json.getString("msg"));
            }
        } catch (JSONException e) {
            Logger2.error("UpdateMsgParser", "onReqSuccessed got JSONException");
        } catch (Exception e2) {
            Logger2.error("UpdateMsgParser", "Exception=" + e2.toString());
        }
        // Reached for every rejected or unparsable reply; nothing is saved in that case.
        return false;
    }
    

    /**
     * 记录已下载size
     */
    public static void setLastDownloadSize(int size){
        UpdateAgent.getPrefs().edit().putInt("last_download_size", size).apply();
    }

    public static int getUpdateType() {
        return updateType;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getMsg() {
        return msg;
    }

    public static String getGpUrl() {
        return gpUrl;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static int getSize() {
        return size;
    }

    public static int getIgnoreVersion() {
        return ignoreVersion;
    }
    
    public static String getChannel() {
        return channel;
    }

    public static boolean isPreload() {
        return preload;
    }
    
    public static String getApkPath() {
        try {
            if (null == apkPath) {
                // With no offer loaded (versionCode 0) the path stays null and is computed again
                // on the next call; versionCode 42, for example, gives <external
                // storage>/trig/<channel>/42.apk.
                if (versionCode > 0) {
                    apkPath = Environment.getExternalStorageDirectory().getPath() + File.separator+"trig"+File.separator+
                            UpdateAgent.getChannel()+File.separator+versionCode+".apk";
                }
            }
        } catch (Throwable t) {
        }
        return apkPath;
    }

    public static String buildApkPath() {
        String result = null;
        try {
            // Unlike getApkPath, this uses the installed app's version code and is not cached; any
            // error returns null.
            result = Environment.getExternalStorageDirectory().getPath() + File.separator+"trig"+File.separator+
                    UpdateAgent.getChannel()+File.separator+CommonUtil.getVersionCode(UpdateAgent.getAppContext())+".apk";
        } catch (Throwable t) {
            result = null;
        }
        return result;
    }
}
