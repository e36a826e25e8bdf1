/*
 * With themeValue fixed at -1, isDarkTheme compares lighten 0 with blackned 16777215 and so
 * returns true.
 */
package com.mivavik.wifi.ui.notification;

import android.content.Context;

public final class ThemeHelper
{
    private static Integer themeValue = -1;;

    public static boolean isDarkTheme(Context context)
    {
        int blackned = Math.abs(-16777216) - Math.abs(themeValue.intValue());
        int lighten = Math.abs(themeValue.intValue()) - Math.abs(-1);
        return lighten < blackned ? true : false;
    }
}
