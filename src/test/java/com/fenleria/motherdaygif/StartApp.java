package com.fenleria.motherdaygif;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric: the manifest's Application (made by
 * Robolectric), its startup provider, then the launcher activity that it names; then prints the
 * screen in front. Not a test: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
  @Test
  public void start() throws Exception
  {
    Application app=RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class);
    Intent launch=app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity front=Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
        .asSubclass(Activity.class),launch).setup().get();
    System.out.println(app.getClass().getSimpleName()+" started "+front.getClass().getSimpleName()+":");
    print(front.findViewById(android.R.id.content),"  ");
  }

  static void print(View view,String indent)
  {
    String id=view.getId()==View.NO_ID ? "" : " "+view.getResources().getResourceEntryName(view.getId());
    String text=view instanceof TextView ? " \""+((TextView)view).getText()+"\"" : "";
    System.out.println(indent+view.getClass().getSimpleName()+id+text+(view.isShown() ? "" : " (hidden)"));
    if(view instanceof ViewGroup)
      for(int i=0;i<((ViewGroup)view).getChildCount();i++)
        print(((ViewGroup)view).getChildAt(i),indent+"  ");
  }
}
