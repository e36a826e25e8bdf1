package com.mivavik.wifi.toolbox;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.utils.ThreadUtils;

import java.util.Timer;

/**
 * Runs tasks in the background (the shared executor) or on the main thread, and hands out one
 * shared timer.
 */
public class TaskRunner {
    private static Timer timer;

    public static void execute(Runnable task) {
        ThreadUtils.getExecutor().execute(task);
    }

    public static void post(Runnable task) {
        WMApplication.getInstance().post(task);
    }

    public static void runOnUiThread(Runnable task) {
        WMApplication.getInstance().runOnUiThread(task);
    }

    public static synchronized Timer getTimer() {
        if (timer == null) {
            timer = new Timer("TaskRunner-Timer", true);
        }
        return timer;
    }
}
