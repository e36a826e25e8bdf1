package com.vellevo.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.sdk.update.internal.util.Logger2;

/**
 * 更新服务代理，应用上下文相关到业务都由这里处理。
 */

public class UpdateAgent {

    /**
     * 更新引擎，实际操作由这里操作，一般也不需要直接和它交互。
     */
    static UpdateEngine engine;

    private static EventListener eventListener;

    /**
     * 存储 key-value 数据
     */
    private static SharedPreferences prefs;

    /**
     * app context
     */
    private static Context appContext;

    /**
     * app key 为测试 key 时进入测试模式
     */
    private static boolean testMode;

    /**
     * app key
     */
    private static String appKey;

    /**
     * 更新的渠道
     */
    private static String channel;

    /**
     * 初始化 agent.
     *
     * @param context  Context
     * @param app_key  帐号信息
     * @param channel  更新渠道
     * @param debug    日志级别
     * @param listener 事件监听器
     */
    public static void init(Context context, String app_key, String channel, int debug, EventListener listener) {
        if (context == null) {
            Logger2.error("TrigAgent", "Context can not be null!");
            return;
        }
        appContext = context.getApplicationContext();
        appKey = app_key;
        testMode = "9YMSRWhd".equalsIgnoreCase(app_key);
        UpdateAgent.channel = channel;
        eventListener = listener;
        prefs = appContext.getSharedPreferences("trigsdk", Context.MODE_PRIVATE);
        Logger2.setLogLevel(debug);
        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        BroadcastReceiver mReceiver = new UpdateReceiver();
        appContext.registerReceiver(mReceiver, filter);
    }

    /**
     * 启动更新引擎。
     *
     * @param ui     交互界面
     * @param name   在 download manager 中显示到 app name
     * @param marker 在 download manager 中显示到下载信息
     */
    public static void startUpdateEngine(UpdateUi ui, String name, String marker) {
        if (engine == null) {
            try {
                engine = UpdateEngine.getInstance();
                engine.init(ui, name, marker);
                engine.checkUpdate(false);
            } catch (Exception e) {
                Logger2.error("TrigAgent", "exception in initUpdateEngine()");
                e.printStackTrace();
            }
        }
    }

    public static void onEvent(String eventId, String actionType) {
        if (eventListener != null) {
            eventListener.onEvent(eventId, actionType);
        }
    }

    /**
     * 检查更新。
     */
    public static void checkUpdate() {
        checkUpdate(true);
    }

    /**
     * @param manual false for the silent check of a screen's resume (at most every 4 h, with the
     *               reminder rules), true for a check the user asked for
     */
    public static void checkUpdate(boolean manual) {
        try {
            if (engine == null)
                throw new RuntimeException("sUpdateManager is null, did you call startUpdateService()?");
            engine.checkUpdate(manual);
        } catch (Exception e) {
            Logger2.error("TrigAgent", "exception in checkUpdate()");
        }
    }

    public static boolean tryShowUpdatePrompt() {
        if (engine != null)
            return engine.tryShowUpdateReminder();
        return false;
    }

    public static boolean isUpdateAvailable() {
        if (engine != null)
            return engine.isUpdateAvailable();
        return false;
    }

    public static void noop() {

    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getChannel() {
        return channel;
    }

}
