/*
 * Forwards interstitial calls (load, show, isAdLoaded, listener, cleanup) to a backend from
 * AdFactory. Unlike SunBannerAd it catches nothing, so exceptions from the factory or the backend
 * reach the caller.
 */
package com.sun;

import android.content.Context;

public class SunInterstitialAd
{
  private Context mContext;
  private SunAdConfig mIInterConfig;
  private IInterstitialListener mIInterstitialListener;
  private SunAdBuild sunAdBuild;
  
  public SunInterstitialAd(Context paramContext, SunAdBuild paramSunAdBuild)
  {
    this.mContext = paramContext;
    this.sunAdBuild = paramSunAdBuild;
    this.mIInterstitialListener = AdFactory.createInterstitialListener(paramContext, paramSunAdBuild.mPlacementId, getClass().getName());
  }
  
  /**
   * Asks the factory with a null placement id and keeps the config for getAdConfig; sunAdBuild
   * stays null, so load passes null.
   */
  public SunInterstitialAd(Context paramContext, SunAdConfig paramSunAdConfig)
  {
    this.mContext = paramContext;
    this.mIInterConfig = paramSunAdConfig;
    this.mIInterstitialListener = AdFactory.createInterstitialListener(paramContext, null, getClass().getName());
  }
  
  public SunAdConfig getAdConfig()
  {
    return this.mIInterConfig;
  }
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  public boolean isAdLoaded()
  {
    return this.mIInterstitialListener.isAdLoaded();
  }
  
  public void load()
  {
    this.mIInterstitialListener.load(this.sunAdBuild);
  }
  
  /**
   * Releases the backend through onClean; the wrapper keeps its reference afterwards.
   */
  public void onDestory()
  {
    this.mIInterstitialListener.onClean();
  }
  
  public void setAdListener(IAdListener paramIAdListener)
  {
    this.mIInterstitialListener.setAdListener(paramIAdListener);
  }
  
  public void setNativeAd()
  {
    this.mIInterstitialListener.setNativeAd();
  }
  
  public void show()
  {
    this.mIInterstitialListener.show();
  }
}
