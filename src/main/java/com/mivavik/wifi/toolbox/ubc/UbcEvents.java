/*
 * Reports analytics events through StatService.onEvent with the context from
 * WMApplication.getAppContext(). Each call carries a fixed event id and a string label. Many
 * methods send one id with an empty label. Others build the label from their arguments, serialize
 * an object to JSON with Gson, or compute a four-digit network status code from the security,
 * signal and speed managers. Many methods also call markHomePageClick, which sets a static flag
 * that isClickedInHomePage reads, and a few methods only set that flag. That flag is the only
 * state kept here.
 */
package com.mivavik.wifi.toolbox.ubc;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.data.WifiFreshListData;
import com.mivavik.wifi.wificonsole.WifiSecurityCheckManager;
import com.mivavik.wifi.wificonsole.WifiSignalManager;
import com.mivavik.wifi.wificonsole.WifiSpeedTestManager;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

public class UbcEvents {

    // 主页点击事件
    private static boolean clickedInHomePage = false;

    /**
     * This method and the similar ones below send the event id spelled in the method name with an
     * empty label and touch no state. Later ones of the same shape may also mark the home-page
     * flag or send a status-code label.
     */
    public static void reportEvent010401() {
        StatService.onEvent(WMApplication.getAppContext(), "010401", "");
    }

    public static void reportEvent010402() {
        StatService.onEvent(WMApplication.getAppContext(), "010402", "");
    }

    public static void reportEvent010403() {
        StatService.onEvent(WMApplication.getAppContext(), "010403", "");
    }

    public static void reportEvent010404() {
        StatService.onEvent(WMApplication.getAppContext(), "010404", "");
    }

    public static void reportEvent010502() {
        StatService.onEvent(WMApplication.getAppContext(), "010502", "");
    }

    public static void reportEvent010503() {
        StatService.onEvent(WMApplication.getAppContext(), "010503", "");
    }

    public static void reportEvent010504() {
        StatService.onEvent(WMApplication.getAppContext(), "010504", "");
    }

    public static void reportEvent010601() {
        StatService.onEvent(WMApplication.getAppContext(), "010601", "");
    }

    public static void reportEvent010602() {
        StatService.onEvent(WMApplication.getAppContext(), "010602", "");
    }

    public static void reportEvent010603() {
        StatService.onEvent(WMApplication.getAppContext(), "010603", "");
    }

    public static void reportEvent010604() {
        StatService.onEvent(WMApplication.getAppContext(), "010604", "");
    }

    public static void reportEvent010801() {
        StatService.onEvent(WMApplication.getAppContext(), "010801", "");
    }

    public static void reportEvent010802() {
        StatService.onEvent(WMApplication.getAppContext(), "010802", "");
    }

    public static void reportEvent010803() {
        StatService.onEvent(WMApplication.getAppContext(), "010803", "");
    }

    public static void reportEvent010804() {
        StatService.onEvent(WMApplication.getAppContext(), "010804", "");
    }

    public static void reportEvent010805() {
        StatService.onEvent(WMApplication.getAppContext(), "010805", "");
    }

    public static void reportEvent010901() {
        StatService.onEvent(WMApplication.getAppContext(), "010901", "");
    }

    public static void reportEvent011001() {
        StatService.onEvent(WMApplication.getAppContext(), "011001", "");
    }

    public static void reportEvent011002() {
        StatService.onEvent(WMApplication.getAppContext(), "011002", "");
    }

    public static void reportEvent011003() {
        StatService.onEvent(WMApplication.getAppContext(), "011003", "");
    }

    public static void reportEvent011101() {
        StatService.onEvent(WMApplication.getAppContext(), "011101", "");
    }

    public static void reportEvent011102() {
        StatService.onEvent(WMApplication.getAppContext(), "011102", "");
    }

    public static void reportEvent011103() {
        StatService.onEvent(WMApplication.getAppContext(), "011103", "");
    }

    public static void reportEvent011201() {
        StatService.onEvent(WMApplication.getAppContext(), "011201", "");
    }

    public static void reportEvent011202() {
        StatService.onEvent(WMApplication.getAppContext(), "011202", "");
    }

    public static void reportEvent011203() {
        StatService.onEvent(WMApplication.getAppContext(), "011203", "");
    }

    public static void reportEvent010405() {
        StatService.onEvent(WMApplication.getAppContext(), "010405", "");
    }

    /**
     * The flag is private and nothing in this class sets it back to false, so once any marking
     * method runs it stays true for the life of the loaded class. It is a plain static field, not
     * volatile.
     */
    public static void markHomePageClick() {
        TrigLog.logDebug("UBC", "clickInHomePage");
        clickedInHomePage = true;
    }

    /**
     * Logs the flag and then returns it. The log line goes through TrigLog.logDebug, which TrigLog
     * does not print because it accepts only ERROR.
     */
    public static boolean isClickedInHomePage() {
        TrigLog.logDebug("UBC", "mIsClickInHomePage = " + clickedInHomePage);
        return clickedInHomePage;
    }


    public static void reportEvent010001() {
        StatService.onEvent(WMApplication.getAppContext(), "010001", "");
    }

    public static void reportEvent010101() {
        // The flag is set before the event is sent, which is the same order every marking method
        // here uses.
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010101", "");
    }

    /**
     * flag + "" yields the label "true" or "false" for event 010117.
     */
    public static void reportFlag(boolean flag) {
        StatService.onEvent(WMApplication.getAppContext(), "010117", flag + "");
    }

    /**
     * The index becomes its decimal text, for example 3 gives "3" and -1 gives "-1".
     */
    public static void reportIndex(int i) {
        StatService.onEvent(WMApplication.getAppContext(), "010301", i + "");
    }

    public static void reportEncryption(int encryption) {
        String key = null;
        // The switch chooses both the event id and the label. 0 gives 010202 with "WPA", 2 gives
        // 010202 with "WEP", and any value other than 0, 1 or 2 also gives "WPA". 1 instead sends
        // event 010116 with an empty label, and key stays null on that branch.
        switch (encryption) {
            case 0:
                key = "WPA";
                StatService.onEvent(WMApplication.getAppContext(), "010202", key);
                break;
            case 1:
                StatService.onEvent(WMApplication.getAppContext(), "010116", "");
                break;
            case 2:
                key = "WEP";
                StatService.onEvent(WMApplication.getAppContext(), "010202", key);
                break;
            default:
                key = "WPA";
                StatService.onEvent(WMApplication.getAppContext(), "010202", key);
                break;
        }
    }

    public static void reportEvent010106() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010106", "");
    }

    public static void reportEvent010105() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010105", "");
    }

    public static void reportEvent010104() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010104", "");
    }

    public static void reportEvent010103() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010103", "");
    }

    public static void reportEvent010102() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010102", "");
    }

    /**
     * 刷新列表
     */
    public static void reportFreshList(WifiFreshListData dateData) {

        // A new Gson is built on each call. The label is the JSON text Gson produces from the
        // object's fields.
        Gson gson=new Gson();
       String postData = gson.toJson(dateData);

        StatService.onEvent(WMApplication.getAppContext(), "010112", postData);
    }

    public static void reportEvent010107() {
        // getNetworkStatusCode is called twice, once for the log line and once for the label. Each
        // call reads the managers' current status.
        TrigLog.logDebug("UBC", "onEventWifiSafety " + getNetworkStatusCode());
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010107", getNetworkStatusCode());
    }

    public static void reportEvent010108() {
        TrigLog.logDebug("UBC", "onEventWifiSignal " + getNetworkStatusCode());
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010108", getNetworkStatusCode());
    }

    public static void reportEvent010109() {
        TrigLog.logDebug("UBC", "onEventWifiSpeed " + getNetworkStatusCode());
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010109", getNetworkStatusCode());
    }

    /**
     * Unlike 010107 to 010109, this sends the status code without marking the home-page flag.
     */
    public static void reportEvent010120() {
        TrigLog.logDebug("UBC", "onEventWifiConnectedStatus " + getNetworkStatusCode());
        StatService.onEvent(WMApplication.getAppContext(), "010120", getNetworkStatusCode());
    }

    /**
     * 根据安全、信号、速度三项状态组合生成一个4位的状态码，使用该状态码上报UBC
     *
     * @return 安全+信号+速度的组合状态码
     */
    public static String getNetworkStatusCode() {
        WifiSecurityCheckManager wifiSecurityCheckManager = WifiSecurityCheckManager.getInstance();
        int securityStatus = wifiSecurityCheckManager.getCurrentStatus();
        int signalLevel = WifiSignalManager.getInstance().getStatus();
        int speed = WifiSpeedTestManager.getInstance().getLastStatus();

        String code = "";
        // Security 1003 gives 1, 1002 gives 2, and 1004 or 1005 give 3. Any other security value,
        // including 1000 and 1001, falls through to the signal: 1 gives 4, 2 gives 5 and anything
        // else gives 6.
        if (securityStatus == 1003) {
            code = "" + 1;
        } else if (securityStatus == 1002) {
            code = "" + 2;
        } else if (securityStatus == 1005 ||
                securityStatus == 1004) {
            code = "" + 3;
        } else {
            if (signalLevel == 1) {
                code = "" + 4;
            } else if (signalLevel == 2) {
                code = "" + 5;
            } else {
                code = "" + 6;
            }
        }

        // 1000 and any unlisted security value both give 0 here, so this digit alone cannot tell
        // them apart.
        switch (securityStatus) {
            case 1000:
                code += "0";
                break;
            case 1001:
                code += "5";
                break;
            case 1002:
                code += "1";
                break;
            case 1003:
                code += "2";
                break;
            case 1004:
                code += "3";
                break;
            case 1005:
                code += "4";
                break;
            default:
                code += "0";
                break;
        }

        // Signal 0 maps to 4, not 0; only values outside 0 to 3 give 0.
        switch (signalLevel) {
            case 0:
                code += "4";
                break;
            case 1:
                code += "1";
                break;
            case 2:
                code += "2";
                break;
            case 3:
                code += "3";
                break;
            default:
                code += "0";
                break;
        }
        // Speeds 0 and 1 both give 1.
        switch (speed) {
            case 0:
                code += "1";
                break;
            case 1:
                code += "1";
                break;
            case 2:
                code += "2";
                break;
            default:
                code += "0";
                break;
        }

        // For example, security 1000, signal 2 and speed 2 give "5" then "0", "2", "2", which is
        // "5022". Security 1003, signal 0 and speed 7 give "1240".
        return code;
    }

    public static void reportEvent010110() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010110", "");
    }

    public static void reportHomeAction() {
        markHomePageClick();
        // 只设置首页点击标志位，不上报任何事件
    }

    public static void reportHomeAction2() {
        markHomePageClick();
    }

    public static void reportEvent010111() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010111", "");
    }

    public static void reportEvent010114() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010114", "");
    }

    public static void reportEvent010115() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010115", "");
    }

    /**
     * reportAction, reportAction2 and reportAction3, like reportHomeAction2, only set the
     * home-page flag and send no event.
     */
    public static void reportAction() {
        markHomePageClick();
    }

    public static void reportAction2() {
        markHomePageClick();
    }

    public static void reportAction3() {
        markHomePageClick();
    }

    /** The hotspot was switched on, labelled by whether it has a password. */
    public static void onEventHotspotEnable(boolean withPassword) {
        // The label is "password" when withPassword is true and "open" otherwise.
        StatService.onEvent(WMApplication.getAppContext(), "hotspot_enable", withPassword ? "password" : "open");
    }

    public static void reportEvent010201() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "010201", "");
    }

    public static void reportEvent010203() {
        StatService.onEvent(WMApplication.getAppContext(), "010203", "");
    }

    public static void reportEvent010302() {
        StatService.onEvent(WMApplication.getAppContext(), "010302", "");
    }


    /**
     *  去掉两个地址中的冒号，以“-”连接后上报
     */
    public static void reportBssidPair(String fromBss, String toBss) {
        StringBuilder sb = new StringBuilder();
        for (String ss : fromBss.split(":")) {
            sb.append(ss);
        }
        sb.append("-");
        for (String ss : toBss.split(":")) {
            sb.append(ss);
        }
        StatService.onEvent(WMApplication.getAppContext(), "010501", sb.toString());
    }


    public static void reportEvent010702(boolean notification) {
        // The label is the text "true" or "false".
        StatService.onEvent(WMApplication.getAppContext(), "010702", notification ? "true" : "false");
    }

    public static void reportEvent010406() {
        StatService.onEvent(WMApplication.getAppContext(), "010406", "");
    }

    public static void reportEvent011303() {
        StatService.onEvent(WMApplication.getAppContext(), "011303", "");
    }

    public static void reportEvent010118() {
        StatService.onEvent(WMApplication.getAppContext(), "010118", "");
    }

    public static void reportEvent010119() {
        StatService.onEvent(WMApplication.getAppContext(), "010119", "");
    }

    public static void reportEvent011401(int id) {
        // The id is sent as its decimal text.
        StatService.onEvent(WMApplication.getAppContext(), "011401", String.valueOf(id));
    }

    public static void reportSingleTipsActivity() {
        // The event sent is 011105 with an empty label.
        TrigLog.logDebug("UBC", "onEventSingleTipsActivity " );
        StatService.onEvent(WMApplication.getAppContext(), "011105", "");
    }

    public static void reportEvent011301(String key) {
        // The key is passed through unchanged as the label.
        StatService.onEvent(WMApplication.getAppContext(), "011301", key);
    }

    /** Auto-sleep times set: the label is "start-end". */
    public static void reportEvent011301(String start, String end) {
        // For example, "23:00" and "07:00" give the label "23:00-07:00" on event 011301.
        reportEvent011301(start + "-" + end);
    }

    /** A network removed from the blacklist. */
    public static void reportBlackListDelete() {
        StatService.onEvent(WMApplication.getAppContext(), "010605", "");
    }


    public static void reportEvent011302(String key) {
        // The key is sent as the label without any change.
        StatService.onEvent(WMApplication.getAppContext(), "011302", key);
    }

    /**
     *  悬浮窗Message异常上报
     * @param s 异常Message
     */
    public static void reportFloatingWindowMessageException(String s) {
        // The message is both logged at debug level, which TrigLog does not print, and sent as the
        // label of event 011304.
        TrigLog.logDebug("UBC", "onEventFloatingWindowMessageExpandException " + s);
        StatService.onEvent(WMApplication.getAppContext(), "011304", s);
    }


    /**
     *  悬浮窗Activity异常上报
     * @param s 异常信息
     */
    public static void reportFloatingWindowActivityException(String s) {
        // Same pattern as the message variant, but the label goes on event 011305.
        TrigLog.logDebug("UBC", "onEventFloatingWindowActivityException " + s);
        StatService.onEvent(WMApplication.getAppContext(), "011305", s);
    }


    /** Home opened from the status-bar notification. */
    public static void onEventFromNotification() {
        StatService.onEvent(WMApplication.getAppContext(), "from_notification", "");
    }

    /** First exit from Home without any click there, by the Home key or by Back. */
    public static void onEventAppStartHome() {
        StatService.onEvent(WMApplication.getAppContext(), "app_start_exit", "home");
    }

    public static void onEventAppStartBack() {
        // Shares the event id app_start_exit with onEventAppStartHome; the label "back" tells the
        // two apart.
        StatService.onEvent(WMApplication.getAppContext(), "app_start_exit", "back");
    }

    /**
     * onEventWifiSwitchOn and onEventWifiSwitchOff share the event id wifi_switch and differ only
     * in the label "on" or "off". Both mark the home-page flag first.
     */
    public static void onEventWifiSwitchOn() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "wifi_switch", "on");
    }

    public static void onEventWifiSwitchOff() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "wifi_switch", "off");
    }

    /**
     * Marks the home-page flag and then sends hotspot_setting with an empty label.
     */
    public static void onEventHotspotSetting() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "hotspot_setting", "");
    }

    /**
     * Marks the home-page flag and then sends menu_open with an empty label.
     */
    public static void onEventMenuOpen() {
        markHomePageClick();
        StatService.onEvent(WMApplication.getAppContext(), "menu_open", "");
    }
}
