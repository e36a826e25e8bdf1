/*
 * Declares the contract a native-ad backend implements on top of IBaseAdListener: load takes a
 * SunAdBuild, getNativeAds returns the loaded ads as Ad objects, reGisterView binds a View to one
 * Ad, and the backend reports its SDK name and version.
 */
package com.sun;

import android.view.View;

import java.util.List;

public abstract interface INativeAdListener
  extends IBaseAdListener
{
  public abstract void adClicked(Object paramObject);
  
  public abstract void adImpressed(Object paramObject);
  
  public abstract List<Ad> getNativeAds();
  
  public abstract String getSDKName();
  
  public abstract int getSDKVersion();
  
  public abstract void initNativeAd();
  
  public abstract void load(SunAdBuild paramSunAdBuild);
  
  public abstract void onClean();
  
  public abstract void reGisterView(View paramView, Ad paramAd);
  
  public abstract void setNativeAd();
  
  public abstract void setSunAdListener(SunAdListener paramSunAdListener);
}
