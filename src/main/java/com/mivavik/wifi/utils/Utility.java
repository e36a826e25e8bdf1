/*
 * Static Android helpers: lowercase MD5 hex, time and transfer-speed formatting, soft keyboard
 * control, network and process queries, and starting or stopping components by class. Most reach
 * the system through WMApplication.getInstance() or a passed Context. showSoftInputDelayed hands
 * the focusing work to FocusEditTextRunnable, and startActivityByClass goes through
 * startActivitySafely, so launch failures come back as false.
 */
package com.mivavik.wifi.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.http.conn.util.InetAddressUtils;

@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class Utility {
    private static final String[] hexDigits;

    // Java bytes are signed, so negatives are raised by 256 first. -1 becomes 255, which splits
    // into 15 and 15 and gives "ff"; 0x3A splits into 3 and 10 and gives "3a".
    private static String byteToHex(byte b) {
        int value = b;
        if (b < 0) {
            value = b + 256;
        }

        int high = value / 16;
        value %= 16;
        return hexDigits[high] + hexDigits[value];
    }

    // Formats in GMT, so the value reads as an elapsed time with no local offset; 3661000 ms gives
    // "01:01:01". HH wraps after 24 hours, so 90000000 ms gives "01:00:00".
    public static String formatTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(date);
    }

    // Digests the string's bytes in the default charset into 32 lowercase hex characters.
    public static String md5(String input) {
        String result = null;

        try {
            // the input itself is returned if MD5 is unavailable
            result = new String(input);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            result = bytesToHex(digest.digest(input.getBytes()));
        } catch (NoSuchAlgorithmException e) {
        }

        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < bytes.length; ++i) {
            buffer.append(byteToHex(bytes[i]));
        }

        return buffer.toString();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) WMApplication.getInstance().getSystemService("input_method");
        // The soft input of the view's window is hidden only while an input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    // delay is passed to the application's postDelayed. Once the runnable runs, it focuses the
    // field and shows the keyboard.
    public static void showSoftInputDelayed(final EditText editText, int delay) {
        WMApplication.getInstance().postDelayed(new FocusEditTextRunnable(editText), delay);
    }

    // True when there is an active network whose NetworkInfo reports it available. A null context
    // or a missing ConnectivityManager gives false through getActiveNetworkInfo.
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        boolean connected;
        if (info != null && info.isAvailable()) {
            connected = true;
        } else {
            connected = false;
        }

        TrigLog.logDebug("Utility", "isNetworkConnected, rtn: " + connected);
        return connected;
    }

    // NEW_TASK is added when requested or when the context is not an Activity, because the
    // platform needs it to start an activity from a non-Activity context. Only
    // ActivityNotFoundException and SecurityException are caught and turned into false; other
    // exceptions propagate.
    public static boolean startActivitySafely(Context context, Intent intent, boolean newTask) {
        boolean started = false;
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
            started = true;
        } catch (ActivityNotFoundException e) {
            TrigLog.logError("Utility", "activity not found, intent = " + intent + ", Exception = " + e);
        } catch (SecurityException e) {
            TrigLog.logError("Utility", "does not have the permission to launch " + intent + ", Exception = " + e);
        }

        return started;
    }

    public static boolean startActivityByClass(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        return startActivitySafely(context, intent, false);
    }

    // Null when the context is null or the connectivity service is unavailable. Otherwise it
    // returns whatever ConnectivityManager reports, which is null when no network is active.
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info;
        if (context == null) {
            info = null;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                info = null;
            } else {
                info = connectivityManager.getActiveNetworkInfo();
            }
        }

        return info;
    }

    // Returns the first non-loopback IPv4 address in interface enumeration order, so with several
    // interfaces up that order decides. IPv6 addresses are skipped, and null means none was found
    // or a SocketException occurred.
    public static String getLocalIpv4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && InetAddressUtils.isIPv4Address(address.getHostAddress().toString())) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("Utility", e.toString());
        }

        return null;
    }

    // Picks the unit by size. Under 100 gives plain bytes (50 -> "50B/s"). Under 102400 gives kB
    // with one decimal (512 -> "0.5kB/s", 1536 -> "1.5kB/s"). Under 1048576 gives whole kB by
    // integer division (204800 -> "200kB/s"). Anything larger gives MB with one decimal (1572864
    // -> "1.5MB/s").
    public static String formatSpeed(long bytesPerSecond) {
        DecimalFormat format = new DecimalFormat("##0.0");
        if (bytesPerSecond < 100L) {
            return bytesPerSecond + "B/s";
        } else if (bytesPerSecond < 102400L) {
            return format.format(1.0F * (float) bytesPerSecond / 1024.0F) + "kB/s";
        } else if (bytesPerSecond < 1048576L) {
            return bytesPerSecond / 1024L + "kB/s";
        } else {
            return format.format(1.0F * (float) bytesPerSecond / 1024.0F / 1024.0F) + "MB/s";
        }
    }

    public static void startServiceByClass(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startService(intent);
    }

    // Scans every running process and keeps the name whose pid equals this process's; null when
    // none matches.
    public static String getCurrentProcessName() {
        int myPid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) WMApplication.getInstance().getSystemService("activity");
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.pid == myPid) {
                processName = info.processName;
            }
        }

        return processName;
    }

    public static void stopServiceByClass(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.stopService(intent);
    }

    static {
        hexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    }
}
