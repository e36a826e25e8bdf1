package com.sun;

/**
 * Callback pair signalling when URL analysis starts and finishes.
 */
public abstract interface IUrlAnalysisListener
{
  public abstract void onAnalysisFinish();
  
  public abstract void onAnalysisStart();
}
