/*
 * Shows one bundled raw photo in a zoom view and keeps it in step with a ViewPager over the same
 * list, so the pager's current item decides which photo every action uses. photo() maps that
 * position to a resource id. showPhoto and showFavourite refresh the zoom view and the two
 * favourite icons after each page change. Favourites are SketchDatabase rows keyed by pager
 * position, so setFav and setUnFav change rows and then re-read them to swap the icons.
 */
package com.fenleria.motherdaygif;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jsibbold.zoomage.ZoomageView;
import com.fenleria.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The photo at the int extra "index", zoomable, above a strip of all the photos (viewPager): a swipe
 * on the strip shows the neighbour. The actions act on the photo in view.
 */
public class PhotoActivity extends BaseActivity
{
  @BindView(R.id.zv_photo)
  ZoomageView img;
  @BindView(R.id.ivShare)
  ImageView ivShare;
  @BindView(R.id.ivSave)
  ImageView ivSave;
  @BindView(R.id.ivFav)
  ImageView ivFavorite;
  @BindView(R.id.iv_unFav)
  ImageView ivUnFavorite;
  @BindView(R.id.ivSetWallpaper)
  ImageView ivSetWallpaper;
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  /**
   * Raw resource ids, where index i holds the (i+1)th photo as in the grid; pager positions index
   * it directly.
   */
  ArrayList<Integer> photos;
  SketchDatabase sketchDatabase;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo);
    sketchDatabase=new SketchDatabase(this);
    // fillImage only adds R ids, so a fresh instance gives the grid's list in the grid's order.
    photos=new PhotoGridActivity().fillImage();
    viewPager.setAdapter(new PagerAdapter()
    {
      @Override
      public int getCount()
      {
        return photos.size();
      }

      @Override
      public boolean isViewFromObject(View view,Object object)
      {
        return view==object;
      }

      // Each page is a fresh ImageView that is added to the container and returned as the page
      // key, which is why isViewFromObject compares by identity and destroyItem removes that same
      // view.
      @Override
      public Object instantiateItem(ViewGroup container,int position)
      {
        ImageView page=new ImageView(PhotoActivity.this);
        page.setImageResource(photos.get(position));
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container,int position,Object object)
      {
        container.removeView((View)object);
      }
    });
    // ViewPager clamps an out-of-range index to the list, and a missing extra gives 0. The
    // listener is added afterwards, so this jump fires nothing and showPhoto is called by hand
    // below.
    viewPager.setCurrentItem(getIntent().getIntExtra("index",0),false);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position)
      {
        showPhoto();
      }
    });
    showPhoto();
  }

  private int photo()
  {
    return photos.get(viewPager.getCurrentItem());
  }

  private void showPhoto()
  {
    img.setImageResource(photo());
    showFavourite();
  }

  /**
   * ivFav shows while the photo in view is not a favourite, iv_unFav while it is.
   */
  private void showFavourite()
  {
    // The lookup passes the pager position, the same key that setFav stores and setUnFav deletes
    // by. The cursor is closed before the icons change.
    Cursor cursor=sketchDatabase.getFavouriteSketch(viewPager.getCurrentItem());
    boolean favourite=cursor.getCount()>0;
    cursor.close();
    ivFavorite.setVisibility(favourite?View.GONE:View.VISIBLE);
    ivUnFavorite.setVisibility(favourite?View.VISIBLE:View.GONE);
  }

  @OnClick(R.id.ivShare)
  void shareImage()
  {
    Intent share=new Intent(Intent.ACTION_SEND);
    share.setType("image/png");
    // The stream is an android.resource URI built from the numeric id; for position 4 it is the
    // package followed by the id of a05.
    share.putExtra(Intent.EXTRA_STREAM,Uri.parse("android.resource://"+getPackageName()+"/"+photo()));
    startActivity(Intent.createChooser(share,"Share"));
  }

  @OnClick(R.id.ivSave)
  void saveImage()
  {
    // The file name comes from the resource entry name, so a05 is saved as a05.png in the app's
    // own Pictures directory.
    String name=getResources().getResourceEntryName(photo())+".png";
    try(InputStream in=getResources().openRawResource(photo());
        OutputStream out=new FileOutputStream(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),name)))
    {
      byte[] buffer=new byte[8192];
      // read returns -1 at the end of the stream, which ends the copy; try-with-resources closes
      // both streams on success and on failure.
      for(int n;(n=in.read(buffer))>0;)
        out.write(buffer,0,n);
      Toast.makeText(this,"Saved "+name,Toast.LENGTH_SHORT).show();
    }
    catch(IOException e)
    {
      // Any IOException, such as the output path already being a directory, ends up here and only
      // shows a toast.
      Toast.makeText(this,"Could not save the photo",Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.ivFav)
  void setFav()
  {
    ContentValues values=new ContentValues();
    // Both the id and the position are stored, but lookups and deletes use the position only.
    values.put(SketchDatabase.SKETCH_ID,photo());
    values.put(SketchDatabase.SKETCH_POSITION,viewPager.getCurrentItem());
    sketchDatabase.insertData(SketchDatabase.FAVORITE_SKETCH_MASTER,values);
    showFavourite();
  }

  @OnClick(R.id.iv_unFav)
  void setUnFav()
  {
    // Removes every row whose position equals the page in view.
    sketchDatabase.deleteRowData(SketchDatabase.FAVORITE_SKETCH_MASTER,SketchDatabase.SKETCH_POSITION+"=?",
        new String[]{String.valueOf(viewPager.getCurrentItem())});
    showFavourite();
  }

  @OnClick(R.id.ivSetWallpaper)
  void setWallpaper()
  {
    try
    {
      // setResource reads the raw resource itself; an IOException shows a toast instead.
      WallpaperManager.getInstance(this).setResource(photo());
      Toast.makeText(this,"Wallpaper set",Toast.LENGTH_SHORT).show();
    }
    catch(IOException e)
    {
      Toast.makeText(this,"Could not set the wallpaper",Toast.LENGTH_SHORT).show();
    }
  }
}
