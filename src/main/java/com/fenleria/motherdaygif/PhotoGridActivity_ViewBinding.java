/*
 * Binds PhotoGridActivity's grid, title and back-arrow views to its fields, on top of the base
 * activity binding. unbind clears them once, and a second call throws.
 */
package com.fenleria.motherdaygif;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenleria.ui.BaseActivity_ViewBinding;

public class PhotoGridActivity_ViewBinding extends BaseActivity_ViewBinding
{
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private PhotoGridActivity target;

  public PhotoGridActivity_ViewBinding(PhotoGridActivity target)
  {
    // Uses the window's decor view as the root for the lookups.
    this(target,target.getWindow().getDecorView());
  }

  public PhotoGridActivity_ViewBinding(PhotoGridActivity target,View source)
  {
    super(target,source);
    this.target=target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerView=Utils.findRequiredViewAsType(source,R.id.recycleView,"field 'recyclerView'",RecyclerView.class);
    target.tvTitle=Utils.findRequiredViewAsType(source,R.id.tvTitle,"field 'tvTitle'",TextView.class);
    target.ivBack=Utils.findRequiredViewAsType(source,R.id.ivBack,"field 'ivBack'",ImageView.class);
  }

  @Override
  public void unbind()
  {
    PhotoGridActivity target=this.target;
    // A second unbind fails here.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.recyclerView=null;
    target.tvTitle=null;
    target.ivBack=null;

    // Base fields are cleared after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
