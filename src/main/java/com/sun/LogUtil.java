package com.sun;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogUtil
{
  /**
   * Resolved once at class load. It lies on shared external storage, so writeFile only writes
   * while that storage is mounted.
   */
  public static final String ROOT_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".adkit";
  private static byte[] newLine = "\n".getBytes();
  
  /**
   * Uses the default tag "adkit" and level 4, the value of android.util.Log.INFO.
   */
  public static void out(String paramString)
  {
    out("adkit", paramString, null, 4);
  }
  
  public static void out(String paramString, int paramInt)
  {
    out("adkit", paramString, null, paramInt);
  }
  
  public static void out(String paramString1, String paramString2)
  {
    out(paramString1, paramString2, null, 4);
  }
  
  public static void out(String paramString1, String paramString2, int paramInt)
  {
    out(paramString1, paramString2, null, paramInt);
  }
  
  // Logging output is disabled.
  public static void out(String paramString1, String paramString2, Throwable paramThrowable, int paramInt) {}
  
  public static void out(String paramString, Throwable paramThrowable, int paramInt)
  {
    out("adkit", paramString, null, paramInt);
  }
  
  public static void showToast(Context paramContext, String paramString) {}
  
  /**
   * Synchronized so concurrent appends to adkit.log from this process don't interleave. It returns
   * silently when storage is not mounted, and any I/O failure is only printed.
   */
  public static synchronized void writeFile(String paramString)
  {
    if (!Environment.getExternalStorageState().equals("mounted")) {
      return;
    }
    // Each entry reads like "03/14 09:05:07 message", with no year.
    String str2 = new SimpleDateFormat("MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())) + " " + paramString;
    try
    {
      String str1 = ROOT_FILE_PATH + File.separator + "log";
      File localFile = new File(str1);
      if (!localFile.exists()) {
        localFile.mkdirs();
      }
      localFile = new File(str1 + File.separator + "adkit.log");
      if (!localFile.exists()) {
        localFile.createNewFile();
      }
      // Opens in append mode so earlier entries are kept.
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile, true);
      try
      {
        localFileOutputStream.write(str2.getBytes());
        localFileOutputStream.write(newLine);
      }
      finally
      {
        localFileOutputStream.close();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
