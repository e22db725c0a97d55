package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' app-open ad, which no registry here serves: a load answers later on
 * the main looper with an ad, which shows as a plain dialog saying "Ad" over the activity.
 */
public class AppOpenAd
{
  private FullScreenContentCallback callback;

  public static void load(Context context,String adUnitId,AdRequest adRequest,AppOpenAdLoadCallback loadCallback)
  {
    new Handler(Looper.getMainLooper()).post(()->loadCallback.onAdLoaded(new AppOpenAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback)
  {
    this.callback=callback;
  }

  public void show(Activity activity)
  {
    TextView text=new TextView(activity);
    text.setText("Ad");
    Dialog dialog=new Dialog(activity);
    dialog.setContentView(text);
    dialog.setOwnerActivity(activity);
    dialog.setOnDismissListener(d->callback.onAdDismissedFullScreenContent());
    dialog.show();
  }

  public abstract static class AppOpenAdLoadCallback
  {
    public void onAdLoaded(AppOpenAd ad)
    {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
    }
  }
}
