package com.sun;

import android.content.Context;

/**
 * Collects request settings. Context, placement id, type and ad listener come through the
 * constructor, and the rest default to 0 or null.
 */
public class SunAdBuild$Builder
{
  SunAdConfig mAdConfig;
  private IAdBuildListener mAdConfigListener;
  IAdListener mAdListener;
  int mAdsNum;
  IUrlAnalysisListener mClickUrl;
  Context mContext;
  String mCreatives;
  DownloadType mDownloadType;
  String mPlacementId;
  int mType;
  String mchannel;
  
  public SunAdBuild$Builder(Context paramContext, String paramString, int paramInt, IAdListener paramIAdListener)
  {
    this.mContext = paramContext;
    this.mType = paramInt;
    this.mPlacementId = paramString;
    this.mAdListener = paramIAdListener;
  }
  
  public SunAdBuild build()
  {
    // Every call creates a new SunAdBuild with its own build listener.
    return new SunAdBuild(this);
  }
  
  public SunAdBuild$Builder setAdConfig(SunAdConfig paramSunAdConfig)
  {
    this.mAdConfig = paramSunAdConfig;
    return this;
  }
  
  public SunAdBuild$Builder setAdsNum(int paramInt)
  {
    this.mAdsNum = paramInt;
    return this;
  }
  
  public SunAdBuild$Builder setChannel(String paramString)
  {
    this.mchannel = paramString;
    return this;
  }
  
  public SunAdBuild$Builder setClickUrlListener(IUrlAnalysisListener paramIUrlAnalysisListener)
  {
    this.mClickUrl = paramIUrlAnalysisListener;
    return this;
  }
  
  public SunAdBuild$Builder setCreatives(String... paramVarArgs)
  {
    // The arguments are combined by AdUtil.buildCreatives into the single string that is stored.
    this.mCreatives = AdUtil.buildCreatives(paramVarArgs);
    return this;
  }
  
  public SunAdBuild$Builder setDownLoadType(DownloadType paramDownloadType)
  {
    this.mDownloadType = paramDownloadType;
    return this;
  }
}
