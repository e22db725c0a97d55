package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network banner, which no registry here serves: it shows the word
 * "Ad". A load answers later on the main looper: loaded, unless a test set failNextLoad.
 */
public class AdView extends TextView implements Ad
{
  public static boolean failNextLoad;

  public AdView(Context context,String placementId,AdSize adSize)
  {
    super(context);
    setText("Ad");
  }

  public AdViewLoadConfigBuilder buildLoadAdConfig()
  {
    return new AdViewLoadConfigBuilder();
  }

  public void loadAd(AdViewLoadConfig config)
  {
    boolean fail=failNextLoad;
    failNextLoad=false;
    new Handler(Looper.getMainLooper()).post(()->
    {
      if(fail)
        config.adListener.onError(this,new AdError());
      else
        config.adListener.onAdLoaded(this);
    });
  }

  public void destroy()
  {
  }

  public static class AdViewLoadConfig
  {
    AdListener adListener;
  }

  public static class AdViewLoadConfigBuilder
  {
    private final AdViewLoadConfig config=new AdViewLoadConfig();

    public AdViewLoadConfigBuilder withAdListener(AdListener adListener)
    {
      config.adListener=adListener;
      return this;
    }

    public AdViewLoadConfig build()
    {
      return config;
    }
  }
}
