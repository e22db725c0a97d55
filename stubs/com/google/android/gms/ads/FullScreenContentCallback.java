package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, which no registry here serves: no ad is fetched. */
public abstract class FullScreenContentCallback
{
  public void onAdDismissedFullScreenContent()
  {
  }
}
