/*
 * Holds the parameters of one ad request: Builder collects the context, placement id, type and
 * listener plus optional settings, and build() copies them into the public fields. The constructor
 * also asks AdFactory for an IAdBuildListener for this class and gives it the ad listener, so each
 * build owns its own listener. SunBannerAd and SunInterstitialAd read mPlacementId from a build
 * and pass the build to their backend's load.
 */
package com.sun;

import android.content.Context;
import android.util.Log;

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
  
  public SunAdBuild(Builder paramBuilder)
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
    // Needs mContext already copied above; if the factory returns null, the next line throws a
    // NullPointerException and build() fails.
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
   * Asks the build listener for the id rather than returning mPlacementId.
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

  public static class Builder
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

    /**
     * Takes the four required values; every other field stays at its default (null or 0) unless a
     * setter below is called.
     */
    public Builder(Context paramContext, String paramString, int paramInt, IAdListener paramIAdListener)
    {
      this.mContext = paramContext;
      this.mType = paramInt;
      this.mPlacementId = paramString;
      this.mAdListener = paramIAdListener;
    }

    public SunAdBuild build()
    {
      return new SunAdBuild(this);
    }

    public Builder setAdConfig(SunAdConfig paramSunAdConfig)
    {
      this.mAdConfig = paramSunAdConfig;
      return this;
    }

    public Builder setAdsNum(int paramInt)
    {
      this.mAdsNum = paramInt;
      return this;
    }

    public Builder setChannel(String paramString)
    {
      this.mchannel = paramString;
      return this;
    }

    public Builder setClickUrlListener(IUrlAnalysisListener paramIUrlAnalysisListener)
    {
      this.mClickUrl = paramIUrlAnalysisListener;
      return this;
    }

    /**
     * Stores the single String that AdUtil.buildCreatives makes from all the given names, not the
     * array itself.
     */
    public Builder setCreatives(String... paramVarArgs)
    {
      this.mCreatives = AdUtil.buildCreatives(paramVarArgs);
      return this;
    }

    public Builder setDownLoadType(DownloadType paramDownloadType)
    {
      this.mDownloadType = paramDownloadType;
      return this;
    }
  }
}
