package com.sun;

/**
 * Pairs each ad kind with the int code getType returns; codes 0, 3, 1 and 2 differ across outer
 * and Banner values.
 */
public enum SunAdType
{
  NATIVE(0),  INTERSTITIAL(3);
  
  int mType;
  
  private SunAdType(int paramInt)
  {
    this.mType = paramInt;
  }
  
  public final int getType()
  {
    return this.mType;
  }

  public enum Banner
  {
    NORMAL(1),  RECTANGLE(2);

    int mType;

    private Banner(int paramInt)
    {
      this.mType = paramInt;
    }

    public final int getType()
    {
      return this.mType;
    }
  }
}
