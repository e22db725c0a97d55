/*
 * Tests that open PhotoActivity exactly as a grid tap would and check what it shows, shares,
 * saves, favours and sets as wallpaper. SketchDatabase is exercised both through the activity and
 * directly. Favourite rows persist in the app database between activities in one test, so a second
 * open can see the first one's row. The wallpaper test swaps in its own shadow that records the
 * resource it receives.
 */
package com.fenleria.motherdaygif;

import static com.fenleria.motherdaygif.GridTest.click;
import static com.fenleria.motherdaygif.GridTest.raw;
import static com.fenleria.motherdaygif.GridTest.shownId;
import static com.fenleria.motherdaygif.SketchDatabase.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The photo screen as the grid opens it, and SketchDatabase. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest
{
  static PhotoActivity open(int position)
  {
    PhotoGridActivity grid=GridTest.grid();
    // Calling onItemClick directly does what a tap on a grid cell does, and the intent it starts
    // carries the "index" extra.
    grid.onItemClick(null,null,position,position);
    return Robolectric.buildActivity(PhotoActivity.class,shadowOf(grid).getNextStartedActivity()).setup().get();
  }

  @Test
  public void opensOnTheIndexSwipesToTheNextAndBackFinishes()
  {
    PhotoActivity photo=open(4);
    // Index 4 is the fifth photo, a05. Moving the pager to 5 fires onPageSelected, so the zoom
    // view follows to a06.
    assertEquals(raw(5),shownId(photo.img));
    photo.viewPager.setCurrentItem(5);
    assertEquals(raw(6),shownId(photo.img));
    click(photo.ivBack);
    assertTrue(photo.isFinishing());
  }

  @Test
  public void shareSendsThePhotoInView()
  {
    PhotoActivity photo=open(4);
    click(photo.ivShare);
    // The chooser wraps the send intent in EXTRA_INTENT, so the checks unwrap it first.
    Intent chooser=shadowOf(photo).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
    Intent share=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND,share.getAction());
    assertEquals("image/png",share.getType());
    assertEquals(Uri.parse("android.resource://com.fenleria.motherdaygif/"+raw(5)),share.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void saveWritesThePhotoBytesOrSaysItFailed() throws Exception
  {
    PhotoActivity photo=open(4);
    click(photo.ivSave);
    File saved=new File(photo.getExternalFilesDir(Environment.DIRECTORY_PICTURES),"a05.png");
    try(InputStream in=photo.getResources().openRawResource(raw(5)))
    {
      // The saved file must match the raw resource byte for byte.
      assertArrayEquals(in.readAllBytes(),Files.readAllBytes(saved.toPath()));
    }
    assertEquals("Saved a05.png",ShadowToast.getTextOfLatestToast());

    photo.viewPager.setCurrentItem(5);
    // A directory with the target name makes opening the output stream fail, which drives the
    // failure toast.
    new File(saved.getParentFile(),"a06.png").mkdir();
    click(photo.ivSave);
    assertEquals("Could not save the photo",ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void favouriteIsStoredSwapsTheIconsAndShowsOnReopening()
  {
    PhotoActivity photo=open(4);
    click(photo.ivFavorite);
    assertEquals(View.GONE,photo.ivFavorite.getVisibility());
    assertEquals(View.VISIBLE,photo.ivUnFavorite.getVisibility());
    // The row for position 4 holds the id of a05, the photo that was in view.
    Cursor row=new SketchDatabase(photo).getFavouriteSketch(4);
    assertEquals(1,row.getCount());
    assertEquals(raw(5),row.getInt(row.getColumnIndexOrThrow(SKETCH_ID)));
    row.close();

    // A new activity reads the stored row: position 4 opens as a favourite, and position 5 does
    // not.
    PhotoActivity again=open(4);
    assertEquals(View.VISIBLE,again.ivUnFavorite.getVisibility());
    again.viewPager.setCurrentItem(5);
    assertEquals(View.VISIBLE,again.ivFavorite.getVisibility());
    again.viewPager.setCurrentItem(4);
    click(again.ivUnFavorite);
    assertEquals(View.VISIBLE,again.ivFavorite.getVisibility());
    assertEquals(View.GONE,again.ivUnFavorite.getVisibility());
    // Unfavouring deletes by position, so no row for 4 is left.
    row=new SketchDatabase(photo).getFavouriteSketch(4);
    assertEquals(0,row.getCount());
    row.close();
  }

  /** Robolectric 4.18.1's own wallpaper shadow names an SDK 36 class and can't load on SDK 35. */
  @Implements(WallpaperManager.class)
  public static class WallpaperShadow
  {
    static int resource;

    @Implementation
    protected int setResource(int resid,int which)
    {
      // The two-argument form is the one the activity's one-argument call reaches, so recording it
      // here shows which resource was passed.
      resource=resid;
      return 1;
    }
  }

  @Test
  @Config(shadows=WallpaperShadow.class)
  public void setWallpaperUsesThePhoto()
  {
    PhotoActivity photo=open(4);
    click(photo.ivSetWallpaper);
    assertEquals(raw(5),WallpaperShadow.resource);
    assertEquals("Wallpaper set",ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void databaseUpdatesAndListsAllRows()
  {
    SketchDatabase db=new SketchDatabase(RuntimeEnvironment.getApplication());
    ContentValues values=new ContentValues();
    // The same ContentValues is reused, and each put overwrites the position, giving rows for 0
    // and 1.
    for(int position=0;position<2;position++)
    {
      values.put(SKETCH_POSITION,position);
      db.insertData(FAVORITE_SKETCH_MASTER,values);
    }
    values.put(SKETCH_POSITION,7);
    // Only the row at position 1 changes, becoming 7, and the rows come back in insertion order.
    db.updateRowData(FAVORITE_SKETCH_MASTER,values,SKETCH_POSITION+"=?",new String[]{"1"});
    Cursor all=db.getAllFavouriteSketches();
    assertEquals(2,all.getCount());
    // The cursor is read before any move, so these cursors come back already on their first row.
    assertEquals(0,all.getInt(all.getColumnIndexOrThrow(SKETCH_POSITION)));
    all.moveToNext();
    assertEquals(7,all.getInt(all.getColumnIndexOrThrow(SKETCH_POSITION)));
    all.close();
  }

  @Test
  public void upgradeEmptiesTheFavouritesAndKeepsTheTable() throws Exception
  {
    SketchDatabase db=new SketchDatabase(RuntimeEnvironment.getApplication());
    ContentValues values=new ContentValues();
    values.put(SKETCH_POSITION,3);
    db.insertData(FAVORITE_SKETCH_MASTER,values);
    // The helper is private; the version is a constant, so the upgrade is called directly.
    java.lang.reflect.Constructor<?> helper=Class.forName(SketchDatabase.class.getName()+"$DatabaseHelper")
        .getDeclaredConstructor(SketchDatabase.class,Context.class);
    helper.setAccessible(true);
    SQLiteOpenHelper open=(SQLiteOpenHelper)helper.newInstance(db,RuntimeEnvironment.getApplication());
    SQLiteDatabase sql=open.getWritableDatabase();
    open.onUpgrade(sql,1,2);
    // Counting the rows would fail if the table were gone, so a count of 0 shows the table was
    // kept and emptied.
    assertEquals(0,DatabaseUtils.queryNumEntries(sql,FAVORITE_SKETCH_MASTER));
    open.close();
  }
}
