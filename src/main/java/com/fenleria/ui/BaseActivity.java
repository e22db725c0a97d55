/*
 * Base screen that binds its views with ButterKnife each time a layout is set, and makes the
 * shared back icon finish the current activity. Every subclass layout needs a view with id ivBack,
 * because that binding is required.
 */
package com.fenleria.ui;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenleria.motherdaygif.R;
import com.thebrownarrow.permissionhelper.ActivityManagePermission;

public abstract class BaseActivity extends ActivityManagePermission {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    private AdView adView;
    private AdRequest adRequest;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after the layout is inflated gives each subclass its views without calling
        // ButterKnife itself.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    void finishApp() {
        finish();
    }

}
