/*
 * Static helpers for hex encoding and MD5 digests, and for opening store or web pages through
 * ACTION_VIEW started from the application instance. openGooglePlay goes through openMarket, which
 * falls back to openUrl when the market intent cannot start.
 */
package com.mivavik.wifi.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mivavik.wifi.WMApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CommonUtil
{

    /**
     * Writes two uppercase hex characters per byte, so {0x0A, 0xFF} gives "0AFF"; null gives an
     * empty string.
     */
    public static String toHex(final byte[] paramArrayOfByte)
    {
        String str;
        if (paramArrayOfByte == null)
        {
            str = "";
        }
        else
        {
            StringBuffer localStringBuffer = new StringBuffer(2 * paramArrayOfByte.length);
            for (int i = 0; i < paramArrayOfByte.length; i++)
            {
                appendHexByte(localStringBuffer, paramArrayOfByte[i]);
            }
            str = localStringBuffer.toString();

        }
        return str;
    }

    /**
     * Pins the market intent to com.mobile.indiapp when that package is installed and leaves it
     * open to any handler otherwise. Both paths share the same web fallback.
     */
    public static void openGooglePlay()
    {
        if (AppUtil.isPackageInstalled(WMApplication.getInstance(), "com.mobile.indiapp"))
        {
            openMarket("com.mobile.indiapp", Uri.parse("market://details?id=com.arcapps.i"),
                "https://play.google.com/store/apps/details?id=com.arcapps.i");
        }
        else
        {
            openMarket(null, Uri.parse("market://details?id=com.arcapps.i"),
                "https://play.google.com/store/apps/details?id=com.arcapps.i");
        }
    }

    public static void openUrl(final String url) {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse(url));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            WMApplication.getInstance().startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any argument may be null; without a package the system picks the handler. Any exception from
     * startActivity opens webUrl instead, when one is given.
     */
    public static void openMarket(final String packageName, final Uri dataUri, final String webUrl)
    {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        if (dataUri != null)
        {
            localIntent.setData(dataUri);
        }
        if (packageName != null)
        {
            localIntent.setPackage(packageName);
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            WMApplication.getInstance().startActivity(localIntent);
        }
        catch (Exception e)
        {
            if (webUrl != null)
            {
                openUrl(webUrl);
            }
        }
    }

    private static void appendHexByte(final StringBuffer buffer, final byte b)
    {
        // Shift binds tighter than &, so the first index is (b >> 4) & 0xF. The mask removes sign
        // extension, so byte -1 gives "FF".
        buffer.append("0123456789ABCDEF".charAt(0xF & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xF));
    }


    public static boolean isEmpty(final String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
     * characters. When no MD5 provider exists, the fixed string below is returned instead.
     */
    public static String md5(final String s) {
        String result;
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(s.getBytes());
            result = toHex(instance.digest());
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            result = "NUHC";
        }
        return result;
    }

}
