/*
 * Mirrors the lifecycle callbacks of an Android Service as an interface, so an implementation
 * receives them by delegation; onStartCommand and onUnbind return boxed Integer and Boolean, so
 * they may return null.
 */
package com.sun;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public abstract interface IService
{
  public abstract IBinder onBind(Intent paramIntent);
  
  public abstract void onConfigurationChanged(Configuration paramConfiguration);
  
  public abstract void onCreate();
  
  public abstract void onDestroy();
  
  public abstract void onLowMemory();
  
  public abstract void onRebind(Intent paramIntent);
  
  public abstract void onStart(Intent paramIntent, int paramInt);
  
  public abstract Integer onStartCommand(Intent paramIntent, int paramInt1, int paramInt2);
  
  public abstract Boolean onUnbind(Intent paramIntent);
}
