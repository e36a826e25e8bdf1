/*
 * Wraps a banner backend obtained from AdFactory and forwards load, view, loaded-state, listener
 * and cleanup calls to it. Every call sits in a catch of Throwable that prints the stack trace, so
 * failures never reach the caller; getView then returns null and isAdLoaded returns false.
 */
package com.sun;

import android.content.Context;
import android.view.View;

public class SunBannerAd
{
  private Context context;
  private SunAdBuild mBuild;
  private IBannerListener mIBannerListener;
  
  /**
   * If the factory throws, mIBannerListener stays null and every later call fails inside its own
   * catch.
   */
  public SunBannerAd(Context paramContext, SunAdBuild paramSunAdBuild)
  {
    try
    {
      this.context = paramContext;
      this.mBuild = paramSunAdBuild;
      this.mIBannerListener = AdFactory.createBannerListener(paramContext, paramSunAdBuild.mPlacementId, getClass().getName());
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  /**
   * Uses the placement id directly and leaves mBuild null, so load passes null to the backend.
   */
  public SunBannerAd(Context paramContext, String paramString)
  {
    try
    {
      this.context = paramContext;
      this.mIBannerListener = AdFactory.createBannerListener(paramContext, paramString, getClass().getName());
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  public void clean()
  {
    try
    {
      this.mIBannerListener.onClean();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public View getView()
  {
    try
    {
      View localView = this.mIBannerListener.getView();
      return localView;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return null;
  }
  
  public boolean isAdLoaded()
  {
    try
    {
      boolean bool = this.mIBannerListener.isAdLoaded();
      return bool;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return false;
  }
  
  /**
   * Passes the build given at construction, whose mPlacementId was also used to pick the backend.
   */
  public void load()
  {
    try
    {
      this.mIBannerListener.load(this.mBuild);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  public void setAdListener(IAdListener paramIAdListener)
  {
    try
    {
      this.mIBannerListener.setAdListener(paramIAdListener);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
}
