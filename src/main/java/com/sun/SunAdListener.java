package com.sun;

import java.util.List;

/**
 * Callbacks a caller implements to hear about ad results, receiving the loaded Ad list on success.
 */
public abstract interface SunAdListener
{
  public abstract void onAdClick();
  
  public abstract void onAdError(AdError paramAdError);
  
  public abstract void onAdFail();
  
  public abstract void onAdShow();
  
  public abstract void onAdSuccess(List<Ad> paramList);
}
