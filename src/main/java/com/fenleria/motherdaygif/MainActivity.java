/*
 * The launcher screen: it inflates activity_main, and openGrid takes a View so a layout click can
 * call it to start PhotoGridActivity.
 */
package com.fenleria.motherdaygif;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenleria.ui.BaseActivity;

/**
 * The launcher: one button that opens the photo grid.
 */
public class MainActivity extends BaseActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }

  public void openGrid(View view)
  {
    startActivity(new Intent(this,PhotoGridActivity.class));
  }
}
