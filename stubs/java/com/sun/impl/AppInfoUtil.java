/*
 * Stand-in for the Sun ad SDK, which can't be had here. App facts.
 */
package com.sun.impl;

import android.content.Context;

public class AppInfoUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
