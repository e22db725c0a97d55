package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads, which no registry here serves: no ad is fetched. */
public interface OnInitializationCompleteListener
{
  void onInitializationComplete(InitializationStatus initializationStatus);
}
