/*
 * Sends app log messages to Android Log under the single tag TRIG_WIFI, putting a caller-supplied
 * prefix in front of each message. All the level-named helpers and the stack-walking enter, step
 * and exit tracers go through print. print writes only when isLoggable accepts the level.
 * isLoggable accepts ERROR alone, so debug, info and warn calls produce no output.
 */
package com.mivavik.wifi.toolbox.debug;

import android.util.Log;

public class TrigLog {
    public static int logLevel = Log.VERBOSE;

    protected final static String TAG = "TRIG_WIFI";

    /**
     * The switch picks the Log method for the level and the message is "prefix: msg". For example,
     * level ERROR, prefix "UBC" and msg "x" log "UBC: x" under tag TRIG_WIFI. tr is null when the
     * three-argument overload is used.
     */
    public static void print(int level, String prefix, String msg, Throwable tr) {
        if (isLoggable(level)) {
            switch (level) {
                case Log.VERBOSE:
                    Log.v(TAG, prefix + ": " + msg, tr);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, prefix + ": " + msg, tr);
                    break;
                case Log.INFO:
                    Log.i(TAG, prefix + ": " + msg, tr);
                    break;
                case Log.WARN:
                    Log.w(TAG, prefix + ": " + msg, tr);
                    break;
                case Log.ERROR:
                    Log.e(TAG, prefix + ": " + msg, tr);
                    break;
                default:
                    Log.v(TAG, prefix + ": " + msg, tr);
                    break;
            }
        }
    }

    public static void print(int level, String prefix, String msg) {
        print(level, prefix, msg, null);
    }

    /**
     * This is an exact match, not a threshold, so a level above ERROR such as Log.ASSERT is
     * rejected as well as every lower level.
     */
    public static boolean isLoggable(int level) {
        return level == Log.ERROR;
    }

    public static void logDebug(String prefix, String msg) {
        print(Log.DEBUG, prefix, msg);
    }

    public static void logWarn(String prefix, String msg, Throwable tr) {
        print(Log.WARN, prefix, msg, tr);
    }


    public static void logError(String prefix, String msg, Throwable tr) {
        print(Log.ERROR, prefix, msg, tr);
    }

    public static void logInfo(String prefix, String msg) {
        print(Log.INFO, prefix, msg);
    }

    public static void logWarn(String prefix, String msg) {
        print(Log.WARN, prefix, msg);
    }

    public static void logError(String prefix, String msg) {
        print(Log.ERROR, prefix, msg);
    }

    public static void logEnter(String prefix) {
        // In a Throwable created here, frame 0 is this method and frame 1 is whoever called it.
        // The length check guards the read of index 1. This overload logs under the given prefix
        // instead of the caller's class name. The stack is captured even when isLoggable then
        // drops the debug line.
        StackTraceElement[] stackTra = new Throwable().getStackTrace();
        if (stackTra != null && 2 <= stackTra.length) {
            StackTraceElement caller = stackTra[1];
            if (caller != null) {
                logDebug(prefix, "+++++" + caller.getMethodName());
            }
        }
    }

    public static void logEnter() {
        // Uses the caller's fully qualified class name as the prefix, so the line reads "<class>:
        // +++++<method>".
        StackTraceElement[] stackTra = new Throwable().getStackTrace();
        if (stackTra != null && 2 <= stackTra.length) {
            StackTraceElement caller = stackTra[1];
            if (caller != null) {
                logDebug(caller.getClassName(), "+++++" + caller.getMethodName());
            }
        }
    }

    /**
     * logStep and logExit follow logEnter() and differ only in the marker before the method name,
     * "====>" or "<====".
     */
    public static void logStep() {
        StackTraceElement[] stackTra = new Throwable().getStackTrace();
        if (stackTra != null && 2 <= stackTra.length) {
            StackTraceElement caller = stackTra[1];
            if (caller != null) {
                logDebug(caller.getClassName(), "====>" + caller.getMethodName());
            }
        }
    }

    public static void logExit() {
        StackTraceElement[] stackTra = new Throwable().getStackTrace();
        if (stackTra != null && 2 <= stackTra.length) {
            StackTraceElement caller = stackTra[1];
            if (caller != null) {
                logDebug(caller.getClassName(), "<====" + caller.getMethodName());
            }
        }
    }

}
