package com.mivavik.wifi.utils;

import android.content.res.Configuration;
import android.os.Build;

import com.mivavik.wifi.WMApplication;

/**
 * Facts about the device and its Android version that change what the app may do.
 */
public class DeviceUtils {

    /**
     * A large or extra-large screen.
     */
    public static boolean isTablet() {
        int size = WMApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * From Android 5.1 the process list no longer tells which app is in front.
     */
    public static boolean isForegroundCheckDisabled() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * From Android 5.0 getRunningTasks shows only the app's own tasks.
     */
    public static boolean isRunningTasksRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Before Android 7.1 a toast window needs no overlay permission.
     */
    public static boolean useToastWindowType() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }
}
