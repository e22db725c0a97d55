/*
 * Created once with the Application, it watches two lifecycles. Activity callbacks keep
 * currentActivity on the last started or resumed activity, and the process ON_START, which fires
 * when the app comes to the foreground, triggers showAdIfAvailable. A loaded ad waits in appOpenAd
 * until it is shown. Dismissal clears it and starts the next fetch, so at most one ad is held. If
 * no ad is loaded when the app comes forward, that start only begins a fetch, and the ad appears
 * on a later one.
 */
package com.fenleria.openclosead;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.fenleria.motherdaygif.R;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground, and
 * fetches the next one when none is loaded. ON_START reaches onStart through
 * AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{
  private final Application myApplication;
  /**
   * Set only by a successful load. A failed load leaves it null, so the next foreground start
   * fetches again.
   */
  private AppOpenAd appOpenAd;
  private Activity currentActivity;
  private boolean isShowingAd;

  public AppOpenManager(Application myApplication)
  {
    this.myApplication=myApplication;
    myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart()
  {
    showAdIfAvailable();
  }

  public void fetchAd()
  {
    AppOpenAd.load(myApplication,myApplication.getString(R.string.app_open_id),new AdRequest.Builder().build(),
        new AppOpenAd.AppOpenAdLoadCallback()
        {
          @Override
          public void onAdLoaded(AppOpenAd ad)
          {
            appOpenAd=ad;
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError)
          {
          }
        });
  }

  public void showAdIfAvailable()
  {
    // Never two ads at once.
    if(isShowingAd)
      return;
    if(appOpenAd==null)
    {
      // Nothing is shown on this start; the ad this fetch loads waits for the next one.
      fetchAd();
      return;
    }
    if(currentActivity==null)
      return;
    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback()
    {
      @Override
      public void onAdDismissedFullScreenContent()
      {
        appOpenAd=null;
        isShowingAd=false;
        fetchAd();
      }
    });
    // The flag is set before show, so an ON_START that arrives while the ad is up returns early.
    isShowingAd=true;
    appOpenAd.show(currentActivity);
  }

  @Override
  public void onActivityCreated(Activity activity,Bundle savedInstanceState)
  {
  }

  @Override
  public void onActivityStarted(Activity activity)
  {
    currentActivity=activity;
  }

  @Override
  public void onActivityResumed(Activity activity)
  {
    currentActivity=activity;
  }

  @Override
  public void onActivityPaused(Activity activity)
  {
  }

  @Override
  public void onActivityStopped(Activity activity)
  {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity,Bundle outState)
  {
  }

  @Override
  public void onActivityDestroyed(Activity activity)
  {
    // Cleared only if the destroyed activity is the tracked one, because a newer activity may
    // already have replaced it.
    if(currentActivity==activity)
      currentActivity=null;
  }
}
