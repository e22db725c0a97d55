/*
 * Shows a two-column grid of 77 bundled raw image resources and surrounds it with a banner ad.
 * onCreate initialises the Mobile Ads SDK, applies a request configuration, fills the grid and
 * then chooses a path by connectivity. If online, loadAds builds an adaptive Google banner and
 * falls back to a Facebook banner when that fails; if offline, the ad areas are hidden. pause,
 * resume and destroy are forwarded to the banner in step with the activity lifecycle. Back
 * navigation always starts MainActivity before this screen closes.
 */
package com.fenleria.motherdaygif;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenleria.adapter.PhotoAdapter;
import com.fenleria.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoGridActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
  @BindView(R.id.recycleView)
  RecyclerView recyclerView;
  /**
   * Filled by fillImage and handed to the grid adapter; grid positions index into it.
   */
  ArrayList<Integer> imageArrayList=new ArrayList<>();
  /**
   * Google banner created in loadAds; stays null when offline, which is why the lifecycle methods
   * check it.
   */
  AdView adView;
  /**
   * mAdView hosts the Google banner, adaptiveMain and adSpace are the surrounding ad area and
   * placeholder, and rel_ads receives the fallback banner.
   */
  RelativeLayout mAdView, adaptiveMain, rel_adview, rel_ads;
  SharedPreferences mPrefs;
  /**
   * Only created after the Google banner reports a load failure.
   */
  com.facebook.ads.AdView fb_adView;
  TextView adSpace;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivBack)
  ImageView ivBack;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_grid);
    // The completion callback is empty, so nothing here waits for initialisation before requesting
    // ads.
    MobileAds.initialize(this,new OnInitializationCompleteListener()
    {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus)
      {
      }
    });
    // Devices listed here are served test ads rather than live ones.
    RequestConfiguration configuration=new RequestConfiguration.Builder()
        .setTestDeviceIds(Arrays.asList(
            "79652BE60807C199741FB1F858E7C07F",
            "9B8CDF7E7928C21711F4F3775D9FB5A9",
            "078628E13BF0D9D4989589AEDAD65BEA",
            "65FFD04F2AD6BAC1BCAD783FEE21A965",
            "72184699CAD75FAC790CE373E5EED4",
            "13998991AAB51D552FF7560E92725CF")).build();
    // Set before loadAds issues any request, so the configuration applies to the first banner.
    MobileAds.setRequestConfiguration(configuration);
    // Relies on recyclerView, tvTitle and ivBack being bound, so it must follow setContentView.
    setContent();
    // RateDialog's decline button writes through this, so it must be assigned before that dialog
    // is shown.
    mPrefs=getSharedPreferences("myPref",MODE_PRIVATE);

    // Offline, no AdView is ever created and both the placeholder and the ad area are hidden.
    if(isConnection())
      loadAds();
    else
    {
      adaptiveMain=findViewById(R.id.adaptiveMain);
      adSpace=findViewById(R.id.adSpace);
      adSpace.setVisibility(View.GONE);
      adaptiveMain.setVisibility(View.GONE);
    }
  }

  private void setContent()
  {

    // Span count 2 gives two images per row.
    GridLayoutManager manager=new GridLayoutManager(getApplicationContext(),2);

    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(new PhotoAdapter(this,fillImage(),new ArrayList<>()));

    tvTitle.setText(R.string.all_photos);
    ivBack.setVisibility(View.VISIBLE);

    // The back arrow goes through onBackPressed so it also reopens MainActivity.
    ivBack.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        onBackPressed();
      }
    });

  }

  @Override
  public void onItemClick(AdapterView<?> parent,View view,int pos,long id)
  {
    // The clicked position travels as the "index" extra.
    Intent intent=new Intent(this,PhotoActivity.class);
    intent.putExtra("index",pos);
    startActivity(intent);
  }

  /**
   * Each call appends ids a01 through a77 in that order to the field list and returns that same
   * list. A second call would leave 154 entries, each id appearing twice.
   */
  public ArrayList<Integer> fillImage()
  {
    imageArrayList.add(R.raw.a01);
    imageArrayList.add(R.raw.a02);
    imageArrayList.add(R.raw.a03);
    imageArrayList.add(R.raw.a04);
    imageArrayList.add(R.raw.a05);
    imageArrayList.add(R.raw.a06);
    imageArrayList.add(R.raw.a07);
    imageArrayList.add(R.raw.a08);
    imageArrayList.add(R.raw.a09);
    imageArrayList.add(R.raw.a10);
    imageArrayList.add(R.raw.a11);
    imageArrayList.add(R.raw.a12);
    imageArrayList.add(R.raw.a13);
    imageArrayList.add(R.raw.a14);
    imageArrayList.add(R.raw.a15);
    imageArrayList.add(R.raw.a16);
    imageArrayList.add(R.raw.a17);
    imageArrayList.add(R.raw.a18);
    imageArrayList.add(R.raw.a19);
    imageArrayList.add(R.raw.a20);
    imageArrayList.add(R.raw.a21);
    imageArrayList.add(R.raw.a22);
    imageArrayList.add(R.raw.a23);
    imageArrayList.add(R.raw.a24);
    imageArrayList.add(R.raw.a25);
    imageArrayList.add(R.raw.a26);
    imageArrayList.add(R.raw.a27);
    imageArrayList.add(R.raw.a28);
    imageArrayList.add(R.raw.a29);
    imageArrayList.add(R.raw.a30);
    imageArrayList.add(R.raw.a31);
    imageArrayList.add(R.raw.a32);
    imageArrayList.add(R.raw.a33);
    imageArrayList.add(R.raw.a34);
    imageArrayList.add(R.raw.a35);
    imageArrayList.add(R.raw.a36);
    imageArrayList.add(R.raw.a37);
    imageArrayList.add(R.raw.a38);
    imageArrayList.add(R.raw.a39);
    imageArrayList.add(R.raw.a40);
    imageArrayList.add(R.raw.a41);
    imageArrayList.add(R.raw.a42);
    imageArrayList.add(R.raw.a43);
    imageArrayList.add(R.raw.a44);
    imageArrayList.add(R.raw.a45);
    imageArrayList.add(R.raw.a46);
    imageArrayList.add(R.raw.a47);
    imageArrayList.add(R.raw.a48);
    imageArrayList.add(R.raw.a49);
    imageArrayList.add(R.raw.a50);
    imageArrayList.add(R.raw.a51);
    imageArrayList.add(R.raw.a52);
    imageArrayList.add(R.raw.a53);
    imageArrayList.add(R.raw.a54);
    imageArrayList.add(R.raw.a55);
    imageArrayList.add(R.raw.a56);
    imageArrayList.add(R.raw.a57);
    imageArrayList.add(R.raw.a58);
    imageArrayList.add(R.raw.a59);
    imageArrayList.add(R.raw.a60);
    imageArrayList.add(R.raw.a61);
    imageArrayList.add(R.raw.a62);
    imageArrayList.add(R.raw.a63);
    imageArrayList.add(R.raw.a64);
    imageArrayList.add(R.raw.a65);
    imageArrayList.add(R.raw.a66);
    imageArrayList.add(R.raw.a67);
    imageArrayList.add(R.raw.a68);
    imageArrayList.add(R.raw.a69);
    imageArrayList.add(R.raw.a70);
    imageArrayList.add(R.raw.a71);
    imageArrayList.add(R.raw.a72);
    imageArrayList.add(R.raw.a73);
    imageArrayList.add(R.raw.a74);
    imageArrayList.add(R.raw.a75);
    imageArrayList.add(R.raw.a76);
    imageArrayList.add(R.raw.a77);

    return imageArrayList;
  }

  public void RateDialog()
  {
    // Every exit from this dialog finishes the activity: all three buttons and the back key.
    new AlertDialog.Builder(this).setTitle("Sunbeam Apps").setMessage("Liked our app?? Want to share your feedback or rate us!!")
        .setPositiveButton("Rate Now",new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog,int which)
          {
            // The store URL is built from the app's own package name, so it follows any package
            // rename.
            Uri uri=Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
            Intent rateApp=new Intent(Intent.ACTION_VIEW,uri);
            startActivity(rateApp);
            finish();
          }
        }).setNeutralButton("Rate Later",new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog,int which)
      {
        finish();
      }
    }).setNegativeButton("No,Thank's",new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog,int which)
      {
        SharedPreferences.Editor e=mPrefs.edit();
        // apply writes asynchronously; the flag is visible to this SharedPreferences instance at
        // once.
        e.putBoolean("RateNever",true);
        e.apply();
        finish();
      }
    }).setOnKeyListener(new DialogInterface.OnKeyListener()
    {

      @Override
      public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event)
      {
        // onKey fires for both key down and key up, so finish may run twice. Returning false
        // leaves the dialog's own back handling in place.
        if(keyCode==KeyEvent.KEYCODE_BACK)
          finish();
        return false;
      }
    }).show();
  }


  /**
   * False when there is no active network; the result reflects only the moment of the call.
   */
  public boolean isConnection()
  {
    ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo is queried twice, first to rule out null and then for its state.
    return connectivityManager.getActiveNetworkInfo()!=null && connectivityManager
        .getActiveNetworkInfo().isConnectedOrConnecting();
  }

  private void loadAds()
  {
    rel_adview=findViewById(R.id.rel_adview);
    rel_ads=findViewById(R.id.rAd);
    //set adView
    adView=new AdView(getApplicationContext());
    adView.setAdUnitId(getString(R.string.banner_id_screen_2));
    adaptiveMain=findViewById(R.id.adaptiveMain);
    adSpace=findViewById(R.id.adSpace);
    mAdView=findViewById(R.id.adView);
    // Clearing first means the container holds only this new banner.
    mAdView.removeAllViews();
    mAdView.addView(adView);
    loadBanner();
    adView.setAdListener(new AdListener()
    {
      @Override
      public void onAdClosed()
      {
        super.onAdClosed();
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError)
      {
        // On failure the Google ad area is collapsed, and a Facebook banner is added to rel_ads
        // and loaded.
        super.onAdFailedToLoad(loadAdError);
        adSpace.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);
        adaptiveMain.setVisibility(View.GONE);
        com.facebook.ads.AdListener adListener=new com.facebook.ads.AdListener()
        {

          @Override
          public void onError(Ad ad,AdError adError)
          {
            // rel_ads is shown only when the fallback actually loads, and hidden otherwise.
            rel_ads.setVisibility(View.GONE);
          }

          @Override
          public void onAdLoaded(Ad ad)
          {
            rel_ads.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAdClicked(Ad ad)
          {
          }

          @Override
          public void onLoggingImpression(Ad ad)
          {
          }
        };
        // The fallback uses the activity as context and a fixed 50dp-high banner.
        fb_adView=new com.facebook.ads.AdView(PhotoGridActivity.this,getString(R.string.fb_banner),AdSize.BANNER_HEIGHT_50);
        rel_ads.addView(fb_adView);
        fb_adView.loadAd(fb_adView.buildLoadAdConfig().withAdListener(adListener).build());
      }

      @Override
      public void onAdOpened()
      {
        super.onAdOpened();
      }

      @Override
      public void onAdLoaded()
      {
        super.onAdLoaded();
        // On success the placeholder gives way to the banner container.
        adSpace.setVisibility(View.GONE);
        mAdView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAdClicked()
      {
        super.onAdClicked();
      }

      @Override
      public void onAdImpression()
      {
        super.onAdImpression();
      }
    });


  }

  private void loadBanner()
  {
    AdRequest adRequest=new AdRequest.Builder().build();
    com.google.android.gms.ads.AdSize adSize=getAdSize();
    adView.setAdSize(adSize);
    adView.loadAd(adRequest);

  }

  /**
   * Converts the container width from pixels to dp for an anchored adaptive banner. Before layout
   * getWidth returns 0, so the screen width is used instead. For example, 1080 px at density 2.75
   * gives 392.7, which the int cast truncates to 392 dp.
   */
  private com.google.android.gms.ads.AdSize getAdSize()
  {
    Display display=getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics=new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density=outMetrics.density;

    float adWidthPixels=mAdView.getWidth();

    if(adWidthPixels==0)
      adWidthPixels=outMetrics.widthPixels;

    int adWidth=(int)(adWidthPixels / density);

    return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
  }

  @Override
  public void onPause()
  {
    // The banner is paused before the superclass call and resumed after it.
    if(adView!=null)
      adView.pause();
    super.onPause();
  }


  @Override
  public void onResume()
  {
    super.onResume();
    if(adView!=null)
      adView.resume();
  }


  @Override
  protected void onDestroy()
  {
    // Both banners are destroyed before the superclass teardown; a null check skips any that was
    // never created.
    if(adView!=null)
    {
      adView.destroy();
      mAdView=null;
    }
    if(fb_adView!=null)
    {
      fb_adView.destroy();
    }
    super.onDestroy();
  }


  @Override
  public void onBackPressed()
  {
    // MainActivity is launched first, then the superclass handles back as usual.
    startActivity(new Intent(this,MainActivity.class));
    super.onBackPressed();
  }
}
