/*
 * Static Android helpers that work through the application instance or a passed Context. They
 * broadcast legacy launcher requests that add home-screen shortcuts, decode drawables at reduced
 * colour depth, and open store links. They also ask the system about installed packages, running
 * services, the keyguard and which app is in front. isHomeAppForeground picks a foreground-package
 * source from a DeviceUtils setting, then checks the name against getHomePackageNames.
 * openGooglePlay uses hasLaunchableActivity to decide whether to pin its intent to the store
 * package, and nothing is kept between calls.
 */
package com.mivavik.wifi.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.guide.UserGuideActivity;
import com.mivavik.wifi.ui.signalenhance.SignalEnhanceShortcutActivity;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {
    private static final String TAG = "AppUtil";

    /**
     * Wraps a launcher intent for UserGuideActivity in an INSTALL_SHORTCUT broadcast that carries
     * the app name and launcher icon; sendBroadcast reports nothing back, so the caller cannot
     * tell whether any launcher added the shortcut.
     */
    public static void createUserGuideShortcut(){
        final Context context = WMApplication.getInstance();
        Intent shortcutIntent = new Intent(context, UserGuideActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Intent addShortcutIntent = new Intent();
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // duplicate=false asks the launcher not to add a second copy when a shortcut with the same
        // name already exists.
        addShortcutIntent.putExtra("duplicate", false);
        addShortcutIntent.putExtra("from_shortcut", true);
        context.sendBroadcast(addShortcutIntent);
    }

    /**
     * Decodes at RGB_565, two bytes per pixel instead of four and with no alpha, so a 1000x1000
     * image takes about 2 MB rather than 4 MB. If decoding runs out of memory or yields null, the
     * view keeps its current drawable.
     */
    public static void setImageFromResource(ImageView view, int id){
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        final Context context = WMApplication.getInstance();
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(),id,option);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if(bitmap != null){
            view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /**
     * Opens the URI with ACTION_VIEW and pins it to com.android.vending only when that package has
     * a launchable activity; otherwise any handler may open it. A parse error, a URI with no
     * scheme such as details?id=x, or a failed start ends the call quietly.
     */
    public static void openGooglePlay(String str, Context context) {
        Uri parse;
        try {
            parse = Uri.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (TextUtils.isEmpty(parse.getScheme())) {
            TrigLog.logInfo(TAG, "openGooglePlay, schema is empty.");
            return;
        }
        boolean hasLaunchableActivity = hasLaunchableActivity(context, "com.android.vending");
        Intent intent = new Intent();
        if (hasLaunchableActivity) {
            intent.setPackage("com.android.vending");
        }
        intent.setData(parse);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same shortcut broadcast as createUserGuideShortcut, but the shortcut opens
     * SignalEnhanceShortcutActivity with its own action, title and icon. The optional toast
     * appears as soon as the broadcast is sent, not after any answer from the launcher.
     */
    public static void addSignalEnhanceShortcut(boolean showToast) {
        final Context context = WMApplication.getInstance();
        Intent shortcutIntent = new Intent(context, SignalEnhanceShortcutActivity.class);
        shortcutIntent.setAction("com.mivavik.wifi.action.SIGNALENHANCE");
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Intent addShortcutIntent = new Intent();
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.shortcut_signal_enhance_title));
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context, R.mipmap.shortcut_signal_enhance);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra("duplicate", false);
        addShortcutIntent.putExtra("from_shortcut", true);
        context.sendBroadcast(addShortcutIntent);
        if (showToast) {
            ToastUtils.showToastResPlain(R.string.toast_signal_enhance_added_success);
        }
    }

    /**
     * True when the top activity of the most recent running task belongs to this app's package; a
     * null or empty task list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            String packageName = runningTasks.get(0).topActivity.getPackageName();
            return context.getPackageName().equals(packageName);
        }
        return false;
    }

    /**
     * A NameNotFoundException from the lookup means the package is not installed and yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * isKeyguardSecure needs API 16, so older devices and a missing KeyguardManager both return
     * defValue. Otherwise the result is true when the lock screen needs a PIN, pattern or
     * password, or when the SIM is locked.
     */
    public static boolean isDeviceSecure(Context context, boolean defValue) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return defValue;
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager != null ? mKeyguardManager.isKeyguardSecure() : defValue;
    }

    /**
     * Integer.MAX_VALUE asks for every running service. className must be fully qualified, since
     * it is compared exactly with ComponentName.getClassName().
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) WMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            if (!(service == null || service.service == null)) {
                String serviceClassName = service.service.getClassName();
                if (serviceClassName != null && serviceClassName.equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first process in the system's list whose importance is VISIBLE or FOREGROUND, so
     * list order decides when several qualify; null when the list is null or none qualifies.
     */
    public static String getForegroundProcessName(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        if((list == null)){
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo pi : list) {
            if (pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return pi.processName;
            }
        }
        return null;
    }

    /**
     * The desktop float window setting (pref add_desktop_float_window, on until switched off).
     */
    public static boolean isFloatWindowEnabled() {
        return PreferenceUtils.getPreference(WMApplication.getInstance(), "add_desktop_float_window", true);
    }

    /**
     * False when the check is disabled, when no foreground package is found, or when this app
     * itself is in front; otherwise true only if the foreground package is a home launcher. When
     * running tasks are restricted, the foreground process name is used in place of the top task's
     * package.
     */
    public static boolean isHomeAppForeground() {
        if (DeviceUtils.isForegroundCheckDisabled()) return false;
        String packageName = "";
        if (DeviceUtils.isRunningTasksRestricted()) {
            packageName = getForegroundProcessName(WMApplication.getInstance());
        } else {
            ActivityManager am = (ActivityManager) WMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks.size() > 0) {
                packageName = runningTasks.get(0).topActivity.getPackageName();
            }
        }
        if (TextUtils.isEmpty(packageName)) {
            TrigLog.logDebug(TAG, "floatwindow packageName:null");
            return false;
        }
        if (packageName.equals(WMApplication.getInstance().getPackageName())) return false;
        TrigLog.logDebug(TAG, "floatwindow-->>packageName:" + packageName + "getHomes:" + getHomePackageNames());
        return getHomePackageNames().contains(packageName);
    }

    /**
     * An ACTION_MAIN intent limited to the package matches any of its activities with a MAIN
     * filter. One match is enough for true, and an exception during the query gives false.
     */
    public static boolean hasLaunchableActivity(Context context, String pkgname) {
        Context appContext = context.getApplicationContext();
        boolean hasActivity = false;
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setPackage(pkgname);
        try {
            List<ResolveInfo> lists = appContext.getPackageManager().queryIntentActivities(
                    it, 0);
            if (lists.size() > 0) {
                hasActivity = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasActivity = false;
        }
        return hasActivity;
    }

    /**
     * Collects the package of each activity that resolves ACTION_MAIN with CATEGORY_HOME.
     * MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT, and a package
     * with two such activities appears twice.
     */
    public static List<String> getHomePackageNames() {
        ArrayList<String> names = new ArrayList<String>();
        PackageManager pm = WMApplication.getInstance().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }
}
