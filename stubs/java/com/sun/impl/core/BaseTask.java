/*
 * Stand-in for the Sun ad SDK, which can't be had here. A task that runs in the background and hands its result to the main thread.
 */
package com.sun.impl.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask {
    private static ExecutorService executor;
    private static Handler handler;

    public static synchronized void setup() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public abstract Object runInBackground();

    protected void onPostExecute(Object result) {
    }

    public void execute() {
        setup();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = runInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
