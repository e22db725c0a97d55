/*
 * Robolectric tests that each build a fresh PhotoGridActivity or MainActivity through the full
 * lifecycle and check its views, started intents and preferences. The helpers click and then drain
 * the main looper, resolve raw photo ids by name, read which resource an ImageView's drawable came
 * from, and pop the next started intent. The ad banners' static failNextLoad flags decide whether
 * the next posted load reports success or failure. Each flag is consumed by a single load, so a
 * test sets it just before building the grid.
 */
package com.fenleria.motherdaygif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher, the grid, its banner, its rate dialog and the view bindings. */
@RunWith(RobolectricTestRunner.class)
public class GridTest
{
  static PhotoGridActivity grid()
  {
    // setup() runs create, start, postCreate, resume and visible, so every call returns a new grid
    // that is already on screen.
    return Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
  }

  /** ButterKnife's clicks stay off until a posted Runnable turns them on again. */
  static void click(View view)
  {
    assertTrue(view.performClick());
    // Idling also runs other posted work, such as the ad load callbacks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The id of raw photo aNN. */
  static int raw(int number)
  {
    // The number is zero-padded to two digits, so 5 looks up raw "a05"; a missing name gives 0.
    return RuntimeEnvironment.getApplication().getResources()
        .getIdentifier(String.format("a%02d",number),"raw","com.fenleria.motherdaygif");
  }

  static int shownId(ImageView view)
  {
    // The shadow records the resource id the drawable was created from, which shows the photo
    // actually bound.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  static void pressBack(Window.Callback screen)
  {
    // Both halves are sent because back is acted on when the key comes up.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
  }

  static String started(Activity activity)
  {
    // This removes the intent from the queue, so a second call sees the next one.
    Intent next=shadowOf(activity).getNextStartedActivity();
    // An explicit intent yields its short class name, such as ".MainActivity"; an implicit one
    // yields its data string.
    return next==null ? null : next.getComponent()==null ? next.getDataString() : next.getComponent().getShortClassName();
  }

  static int visibility(Activity activity,int id)
  {
    return activity.findViewById(id).getVisibility();
  }

  @Test
  public void launcherOpensTheGrid()
  {
    Intent launch=RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenleria.motherdaygif");
    assertEquals(".MainActivity",launch.getComponent().getShortClassName());
    MainActivity main=Robolectric.buildActivity(MainActivity.class,launch).setup().get();
    click(main.findViewById(R.id.btnOpen));
    assertEquals(".PhotoGridActivity",started(main));
  }

  @Test
  public void gridShowsTheRawPhotosInOrderInTwoColumns()
  {
    PhotoGridActivity grid=grid();
    assertEquals(2,((GridLayoutManager)grid.recyclerView.getLayoutManager()).getSpanCount());
    RecyclerView.Adapter adapter=grid.recyclerView.getAdapter();
    // The grid holds 77 photos. One holder is rebound at every position, and position i must show
    // raw(i+1), so position 0 shows a01.
    assertEquals(77,adapter.getItemCount());
    RecyclerView.ViewHolder holder=adapter.createViewHolder(grid.recyclerView,0);
    for(int i=0;i<77;i++)
    {
      adapter.bindViewHolder(holder,i);
      assertEquals(raw(i+1),shownId((ImageView)holder.itemView));
    }
    assertEquals("All Photos",grid.tvTitle.getText().toString());
    assertEquals(View.VISIBLE,grid.ivBack.getVisibility());
  }

  @Test
  public void backArrowAndBackKeyOpenMainAndFinishTheGrid()
  {
    // The grid is finished once by the arrow and once by the back key, each on its own instance,
    // and both routes must start MainActivity and finish.
    PhotoGridActivity byArrow=grid();
    click(byArrow.ivBack);
    PhotoGridActivity byKey=grid();
    pressBack(byKey);
    for(PhotoGridActivity grid : new PhotoGridActivity[]{byArrow,byKey})
    {
      assertEquals(".MainActivity",started(grid));
      assertTrue(grid.isFinishing());
    }
  }

  @Test
  public void tappingAPhotoOpensItsIndex()
  {
    PhotoGridActivity grid=grid();
    // The grid starts at the top, so child 3 is adapter position 3, and PhotoAdapter passes that
    // position to the activity's onItemClick.
    grid.recyclerView.getChildAt(3).performClick();
    // peek leaves the intent queued, so started() below still finds it.
    Intent intent=shadowOf(grid).peekNextStartedActivity();
    assertEquals(".PhotoActivity",started(grid));
    assertEquals(3,intent.getIntExtra("index",-1));
  }

  @Test
  public void loadedBannerIsAsWideAsTheScreenAndReplacesThePlaceholder()
  {
    // The extra pause and resume run the banner through those lifecycle calls before the checks.
    PhotoGridActivity grid=Robolectric.buildActivity(PhotoGridActivity.class).setup().pause().resume().get();
    assertEquals(View.GONE,visibility(grid,R.id.adSpace));
    assertEquals(View.VISIBLE,visibility(grid,R.id.adView));
    assertEquals(grid.adView,((ViewGroup)grid.findViewById(R.id.adView)).getChildAt(0));
    DisplayMetrics metrics=grid.getResources().getDisplayMetrics();
    // The adaptive width is the screen width in dp, truncated; for example, 720 px at density 2.0
    // gives 360.
    assertEquals((int)(metrics.widthPixels/metrics.density),grid.adView.getAdSize().getWidth());
  }

  @Test
  public void failedBannerFallsBackToFacebookShownOnlyWhenLoaded()
  {
    // Only the banner's first load fails, so the grid falls back to the second banner in rAd.
    AdView.failNextLoad=true;
    PhotoGridActivity grid=grid();
    for(int id : new int[]{R.id.adSpace,R.id.adView,R.id.adaptiveMain})
      assertEquals(View.GONE,visibility(grid,id));
    assertEquals(View.VISIBLE,visibility(grid,R.id.rAd));
    assertTrue(((ViewGroup)grid.findViewById(R.id.rAd)).getChildAt(0) instanceof com.facebook.ads.AdView);

    // With both banners failing, rAd must stay hidden.
    AdView.failNextLoad=true;
    com.facebook.ads.AdView.failNextLoad=true;
    assertEquals(View.GONE,visibility(grid(),R.id.rAd));
  }

  @Test
  public void offlineHidesTheAdArea()
  {
    // No active network makes the grid treat the device as offline.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    PhotoGridActivity grid=grid();
    assertEquals(View.GONE,visibility(grid,R.id.adSpace));
    assertEquals(View.GONE,visibility(grid,R.id.adaptiveMain));
  }

  /** Each of the three buttons, and the back key, on a grid of its own; "No,Thank's" last. */
  @Test
  public void rateDialogButtonsAndBackKey()
  {
    // The AlertDialog button constants are negative, so 0 can stand for the back key without
    // clashing.
    int[] buttons={AlertDialog.BUTTON_POSITIVE,AlertDialog.BUTTON_NEUTRAL,0,AlertDialog.BUTTON_NEGATIVE};
    for(int button : buttons)
    {
      PhotoGridActivity grid=grid();
      // RateDialog is called directly rather than waiting for whatever would show it.
      grid.RateDialog();
      AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
      if(button==0)
        pressBack(dialog);
      else
        click(dialog.getButton(button));
      assertTrue(grid.isFinishing());
      // Only the positive button starts an intent, whose data is the store link; every choice
      // finishes the grid.
      assertEquals(button==AlertDialog.BUTTON_POSITIVE
          ? "https://play.google.com/store/apps/details?id=com.fenleria.motherdaygif" : null,started(grid));
      // Only the negative button records RateNever in the "myPref" preferences.
      assertEquals(button==AlertDialog.BUTTON_NEGATIVE,grid.getSharedPreferences("myPref",0).getBoolean("RateNever",false));
    }
  }

  @Test
  public void unbindClearsTheBindingsOnce()
  {
    PhotoGridActivity grid=grid();
    View back=grid.ivBack;
    // ButterKnife finds the binding class from the target's class name, so this returns a new
    // PhotoGridActivity_ViewBinding.
    Unbinder binding=ButterKnife.bind(grid);
    assertTrue(binding instanceof PhotoGridActivity_ViewBinding);
    binding.unbind();
    assertNull(grid.recyclerView);
    assertNull(grid.tvTitle);
    assertNull(grid.ivBack);
    // The back arrow losing its listener shows that the base binding's unbind ran as well.
    assertFalse(back.hasOnClickListeners());
    assertThrows(IllegalStateException.class,binding::unbind);
  }
}
