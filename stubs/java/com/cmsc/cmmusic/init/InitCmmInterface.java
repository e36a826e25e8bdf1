// Stand-in for the carrier music SDK's start-up entry (com.cmsc.cmmusic.init.InitCmmInterface),
// which is not served by any registry. It keeps the SDK's initialised state: the content and
// billing calls of this stand-in answer "not initialised" until initSDK has run.
package com.cmsc.cmmusic.init;

import android.content.Context;

import java.util.Hashtable;

public class InitCmmInterface {
    private static volatile Context appContext;

    /** Initialises the SDK for the calling app. */
    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Checks the SDK environment: "code" is "0" with "desc" when initSDK has run, otherwise
     * "-1" with the reason.
     */
    public static Hashtable<String, String> initCmmEnv(Context context) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        if (appContext == null) {
            result.put("code", "-1");
            result.put("desc", "SDK not initialised");
        } else {
            result.put("code", "0");
            result.put("desc", "initialised for " + appContext.getPackageName());
        }
        return result;
    }

    /** Ends the SDK session started by initSDK. */
    public static void exitApp(Context context) {
        appContext = null;
    }

    /** True while the SDK is initialised. */
    public static boolean isInitialized() {
        return appContext != null;
    }
}
