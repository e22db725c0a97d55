/*
 * Creates one AppOpenManager when the process starts; its constructor registers itself for
 * activity and process lifecycle events.
 */
package com.fenleria.motherdaygif;

import android.app.Application;

import com.fenleria.openclosead.AppOpenManager;

public class MyApplication extends Application
{
  AppOpenManager appOpenManager;

  @Override
  public void onCreate()
  {
    super.onCreate();
    appOpenManager=new AppOpenManager(this);
  }
}
