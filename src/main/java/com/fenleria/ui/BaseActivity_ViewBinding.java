/*
 * Wires the back arrow for a BaseActivity. The view is found by id in the given root, cast into
 * target.ivBack, and given a debounced click that calls finishApp. unbind undoes both and clears
 * target first, so a second call throws IllegalStateException.
 */
package com.fenleria.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleria.motherdaygif.R;

/**
 * Binds BaseActivity's back arrow and its click handler finishApp. The subclasses' bindings extend
 * this one and call its unbind last.
 */
public class BaseActivity_ViewBinding implements Unbinder
{
  private BaseActivity target;

  private View backView;

  public BaseActivity_ViewBinding(BaseActivity target)
  {
    // With no explicit root, the search covers the window's whole decor view.
    this(target,target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target,View source)
  {
    this.target=target;

    View view;
    view=Utils.findRequiredView(source,R.id.ivBack,"field 'ivBack' and method 'finishApp'");
    target.ivBack=Utils.castView(view,R.id.ivBack,"field 'ivBack'",ImageView.class);
    backView=view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.finishApp();
      }
    });
  }

  @Override
  public void unbind()
  {
    BaseActivity target=this.target;
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.ivBack=null;

    backView.setOnClickListener(null);
    backView=null;
  }
}
