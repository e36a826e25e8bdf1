/*
 * Lazily creates shared workers for the whole process: a Volley request queue, a scheduled
 * executor with five core threads, and a Handler on a dedicated "Wifi-Thread" looper. Each worker
 * uses double-checked locking on its own lock object, so the first caller builds the instance and
 * later callers reuse it.
 */
package com.mivavik.wifi.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.toolbox.debug.DebugLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ThreadUtils {

    private static ScheduledThreadPoolExecutor executor;
    private static Object executorLock = new Object();
    private static RequestQueue requestQueue;
    private static Object queueLock = new Object();
    private static HandlerThread handlerThread;
    private static Object threadLock = new Object();
    private static Handler handler;
    private static Object handlerLock = new Object();

    public static RequestQueue getRequestQueue(){
        // The outer check skips locking once the queue exists. The inner check stops two threads
        // that both saw null from each building a queue.
        if (requestQueue == null) {
            synchronized (queueLock) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(WMApplication.getContext());
                }
            }
        }

        return requestQueue;
    }

    public static ScheduledThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (executorLock) {
                if (executor == null) {
                    // The executor keeps five core threads with an unbounded queue, so extra tasks
                    // wait rather than adding threads.
                    executor =
                            new ScheduledThreadPoolExecutor(5, new NamedThreadFactory());
                }
            }
        }

        return executor;
    }

    @Deprecated
    public static Handler getHandler() {
        DebugLog.logStep();
        if (handler == null) {
            synchronized (handlerLock) {
                if (handler == null) {
                    handlerThread = new HandlerThread("Wifi-Thread");
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper exists.
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper(), new HandlerCallback());
                }
            }
        }

        DebugLog.logExit();
        return handler;
    }

}
