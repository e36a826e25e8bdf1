package com.sun;

import android.content.Context;
import android.util.Log;

/**
 * Holds the settings copied from the Builder, plus a build listener created for this request.
 */
public class SunAdBuild
{
  public Context mContext;
  public int mType;
  public String mPlacementId;
  public int mAdsNum;
  public String mChannel;
  public DownloadType mDownloadType;
  public String mCreatives;
  public IAdListener mAdListener;
  public SunAdConfig mAdConfig;
  public IUrlAnalysisListener mClickUrl;
  public IAdBuildListener mAdConfigListener;
  
  public SunAdBuild(SunAdBuild$Builder paramBuilder)
  {
    Log.i("wss", "builder_start");
    this.mContext = paramBuilder.mContext;
    this.mType = paramBuilder.mType;
    this.mPlacementId = paramBuilder.mPlacementId;
    this.mAdsNum = paramBuilder.mAdsNum;
    this.mChannel = paramBuilder.mchannel;
    this.mDownloadType = paramBuilder.mDownloadType;
    this.mCreatives = paramBuilder.mCreatives;
    this.mAdListener = paramBuilder.mAdListener;
    this.mAdConfig = paramBuilder.mAdConfig;
    this.mClickUrl = paramBuilder.mClickUrl;
    // The build listener is made from the context and this class name, then given the ad listener.
    // A null result from the factory throws on the next line.
    this.mAdConfigListener = AdFactory.createAdBuildListener(this.mContext, getClass().getName());
    this.mAdConfigListener.setAdListener(this.mAdListener);
    Log.i("wss", "builser_end");
  }
  
  public IAdBuildListener getAdConfigListener()
  {
    return this.mAdConfigListener;
  }
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  /**
   * Reads the placement id from the build listener, not from mPlacementId, so setPlacementId does
   * not change what this returns.
   */
  public String getPalceMentId()
  {
    return this.mAdConfigListener.getPlacementId();
  }
  
  public int getType()
  {
    return this.mType;
  }
  
  public void setPlacementId(String paramString)
  {
    this.mPlacementId = paramString;
  }
  
  public void setType(int paramInt)
  {
    this.mType = paramInt;
  }
}
