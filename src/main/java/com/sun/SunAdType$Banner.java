package com.sun;

public enum SunAdType$Banner
{
  /**
   * The codes 1 and 2 differ from SunAdConfig's banner styles, which are 0 and 1.
   */
  NORMAL(1),  RECTANGLE(2);
  
  int mType;
  
  private SunAdType$Banner(int paramInt)
  {
    this.mType = paramInt;
  }
  
  public final int getType()
  {
    return this.mType;
  }
}
