package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner, which no registry here serves: it shows the word "Ad". A
 * load answers later on the main looper, as the SDK does: loaded, unless a test set failNextLoad.
 */
public class AdView extends TextView
{
  public static boolean failNextLoad;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context)
  {
    super(context);
    setText("Ad");
  }

  public void setAdUnitId(String adUnitId)
  {
  }

  public void setAdSize(AdSize adSize)
  {
    this.adSize=adSize;
  }

  public AdSize getAdSize()
  {
    return adSize;
  }

  public void setAdListener(AdListener adListener)
  {
    this.adListener=adListener;
  }

  public void loadAd(AdRequest adRequest)
  {
    boolean fail=failNextLoad;
    failNextLoad=false;
    new Handler(Looper.getMainLooper()).post(()->
    {
      if(fail)
        adListener.onAdFailedToLoad(new LoadAdError());
      else
        adListener.onAdLoaded();
    });
  }

  public void pause()
  {
  }

  public void resume()
  {
  }

  public void destroy()
  {
  }
}
