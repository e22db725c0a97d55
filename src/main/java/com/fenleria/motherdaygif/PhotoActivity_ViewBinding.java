/*
 * Wires PhotoActivity's layout into its fields and click handlers, in the manner of Butter Knife
 * generated bindings. The two-argument constructor looks up each required view under the given
 * root and assigns it to the activity. It also hooks five image buttons to debounced listeners
 * that call the matching activity method. unbind reverses this exactly once: it clears the
 * activity's fields, detaches every listener and then lets the base binding clear its own fields.
 */
package com.fenleria.motherdaygif;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;
import com.fenleria.ui.BaseActivity_ViewBinding;

public class PhotoActivity_ViewBinding extends BaseActivity_ViewBinding
{
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private PhotoActivity target;

  /**
   * The five View fields keep the clickable views so unbind can still detach their listeners after
   * the activity's fields have been nulled.
   */
  private View shareView;

  private View saveView;

  private View favView;

  private View unFavView;

  private View wallpaperView;

  public PhotoActivity_ViewBinding(PhotoActivity target)
  {
    // Searching from the window's decor view covers the whole content of the activity.
    this(target,target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target,View source)
  {
    // The base binding runs first so fields declared by BaseActivity are populated before this
    // class's own.
    super(target,source);
    this.target=target;

    // Throws if the id is absent or the view is not a ZoomageView; the quoted text only names the
    // field in that error.
    target.img=Utils.findRequiredViewAsType(source,R.id.zv_photo,"field 'img'",ZoomageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view=Utils.findRequiredView(source,R.id.ivShare,"field 'ivShare' and method 'shareImage'");
    target.ivShare=Utils.castView(view,R.id.ivShare,"field 'ivShare'",ImageView.class);
    shareView=view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap shares the image only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.shareImage();
      }
    });
    view=Utils.findRequiredView(source,R.id.ivSave,"field 'ivSave' and method 'saveImage'");
    target.ivSave=Utils.castView(view,R.id.ivSave,"field 'ivSave'",ImageView.class);
    saveView=view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.saveImage();
      }
    });
    view=Utils.findRequiredView(source,R.id.ivFav,"field 'ivFavorite' and method 'setFav'");
    target.ivFavorite=Utils.castView(view,R.id.ivFav,"field 'ivFavorite'",ImageView.class);
    favView=view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.setFav();
      }
    });
    view=Utils.findRequiredView(source,R.id.iv_unFav,"field 'ivUnFavorite' and method 'setUnFav'");
    target.ivUnFavorite=Utils.castView(view,R.id.iv_unFav,"field 'ivUnFavorite'",ImageView.class);
    unFavView=view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.setUnFav();
      }
    });
    view=Utils.findRequiredView(source,R.id.ivSetWallpaper,"field 'ivSetWallpaper' and method 'setWallpaper'");
    target.ivSetWallpaper=Utils.castView(view,R.id.ivSetWallpaper,"field 'ivSetWallpaper'",ImageView.class);
    wallpaperView=view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.setWallpaper();
      }
    });
    target.ivBack=Utils.findRequiredViewAsType(source,R.id.ivBack,"field 'ivBack'",ImageView.class);
    target.viewPager=Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'viewPager'",ViewPager.class);
  }

  @Override
  public void unbind()
  {
    PhotoActivity target=this.target;
    // A second call fails here instead of touching already-cleared views.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind hits the check above.
    this.target=null;

    target.img=null;
    target.ivShare=null;
    target.ivSave=null;
    target.ivFavorite=null;
    target.ivUnFavorite=null;
    target.ivSetWallpaper=null;
    target.ivBack=null;
    target.viewPager=null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer keep it reachable.
    shareView.setOnClickListener(null);
    shareView=null;
    saveView.setOnClickListener(null);
    saveView=null;
    favView.setOnClickListener(null);
    favView=null;
    unFavView.setOnClickListener(null);
    unFavView=null;
    wallpaperView.setOnClickListener(null);
    wallpaperView=null;

    // Base fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
