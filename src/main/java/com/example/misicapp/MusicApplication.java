/*
 * Loads a native library at startup and installs this application as the process-wide
 * uncaught-exception handler. Each uncaught exception is stored as JSON holding its class name and
 * stack trace through Logger.log2Preferences, then handed to the handler that was installed
 * before.
 */
package com.example.misicapp;

import android.app.Application;
import android.util.Log;

import com.cmsc.cmmusic.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 本类记录本地未捕获的异常信息，以获知程序崩溃的原因
 * 
 */
public class MusicApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was installed before this one; called after logging.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Returns false only for a null exception; otherwise it writes the record and returns true,
     * even if a JSON put failed and the object is partly empty.
     */
    private boolean logException(Throwable ex) {
        boolean result = false;
        if (ex == null) {
            result = false;
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("ExceptionName", ex.getClass().getName()).put("StackTrace", Log.getStackTraceString(ex));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // 入库
            Logger.log2Preferences(this, obj.toString());
            result = true;
        }
        return result;
    }

    @Override
    public void onCreate() {
        try{
        	// Catching Throwable lets startup go on when the library is missing, since that raises
        	// UnsatisfiedLinkError, an Error.
        	System.loadLibrary("mg20pbase");
        }
        catch(Throwable e){
        	e.printStackTrace();
        }

        // The previous handler is read before being replaced; otherwise it would be lost and could
        // not be chained.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The exception is logged, then passed on to the previous handler.
        logException(ex);
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

}
