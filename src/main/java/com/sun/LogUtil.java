/*
 * Static logging helpers: the out overloads fill in the default tag "adkit" and level 4 and
 * forward to the five-argument out, while writeFile appends timestamped lines to a file on
 * external storage.
 */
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
   * Resolved once when the class loads, so a storage root that changes later is not picked up; the
   * log file lives at ROOT_FILE_PATH/log/adkit.log.
   */
  public static final String ROOT_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".adkit";
  private static byte[] newLine = "\n".getBytes();
  
  public static void out(String message)
  {
    out("adkit", message, null, 4);
  }
  
  public static void out(String message, int level)
  {
    out("adkit", message, null, level);
  }
  
  public static void out(String tag, String message)
  {
    out(tag, message, null, 4);
  }
  
  public static void out(String tag, String message, int level)
  {
    out(tag, message, null, level);
  }
  
  // Logging output is disabled.
  public static void out(String tag, String message, Throwable throwable, int level) {}
  
  public static void out(String message, Throwable throwable, int level)
  {
    out("adkit", message, null, level);
  }
  
  public static void showToast(Context context, String message) {}
  
  /**
   * Synchronized so concurrent calls in this process append whole lines in turn. Each call opens
   * the file in append mode, writes the entry and a newline, and closes it in finally. Any
   * exception is only printed.
   */
  public static synchronized void writeFile(String message)
  {
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      return;
    }
    String entry = new SimpleDateFormat("MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())) + " " + message;
    try
    {
      String logDir = ROOT_FILE_PATH + File.separator + "log";
      File file = new File(logDir);
      if (!file.exists()) {
        file.mkdirs();
      }
      file = new File(logDir + File.separator + "adkit.log");
      if (!file.exists()) {
        file.createNewFile();
      }
      FileOutputStream stream = new FileOutputStream(file, true);
      try
      {
        stream.write(entry.getBytes());
        stream.write(newLine);
      }
      finally
      {
        stream.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
