/*
 * Mutable settings holder with plain getters and setters for ad count, channel, creatives,
 * download type and banner style; SunInterstitialAd keeps one, and one can be handed to
 * SunAdBuild.Builder through setAdConfig.
 */
package com.sun;

public class SunAdConfig
{
  /**
   * Banner style codes 0 and 1, which are not the same numbers as SunAdType.Banner's 1 and 2.
   */
  public static final int BANNER_STYLE_COMMON = 0;
  public static final int BANNER_STYLE_RECTANGLE = 1;
  private int adsNum;
  private String channel;
  private String creatives;
  private DownloadType downloadType;
  private int mBannerType;
  
  public int getAdsNum()
  {
    return this.adsNum;
  }
  
  public String getChannel()
  {
    return this.channel;
  }
  
  public String getCreatives()
  {
    return this.creatives;
  }
  
  public DownloadType getDownloadType()
  {
    return this.downloadType;
  }
  
  public int getmBannerType()
  {
    return this.mBannerType;
  }
  
  public void setAdsNum(int paramInt)
  {
    this.adsNum = paramInt;
  }
  
  public void setChannel(String paramString)
  {
    this.channel = paramString;
  }
  
  public void setCreatives(String... paramVarArgs)
  {
    this.creatives = AdUtil.buildCreatives(paramVarArgs);
  }
  
  public void setDownloadType(DownloadType paramDownloadType)
  {
    this.downloadType = paramDownloadType;
  }
  
  public void setmBannerType(int paramInt)
  {
    this.mBannerType = paramInt;
  }
}
