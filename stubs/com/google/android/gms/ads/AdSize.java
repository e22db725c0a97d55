package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads, which no registry here serves: no ad is fetched. */
public class AdSize
{
  private final int width;

  private AdSize(int width)
  {
    this.width=width;
  }

  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,int width)
  {
    return new AdSize(width);
  }

  public int getWidth()
  {
    return width;
  }
}
