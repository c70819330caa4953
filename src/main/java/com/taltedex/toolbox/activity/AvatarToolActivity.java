/*
 * Sets up a screen with an immersive status and navigation bar, a toolbar whose up arrow goes
 * back, and a view pager, then adds a help menu whose matching item opens a message dialog. Views
 * come from the generated binding that the base class supplies.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityAvatarOneBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

public class AvatarToolActivity extends BaseActivity<ActivityAvatarOneBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.fitsSystemWindows(true);
        bar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        // Keeps up to six pages on each side of the current one alive, so swiping among them does
        // not rebuild their views.
        binding.viewpager.setOffscreenPageLimit(6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = (String) item.getTitle();
        // Only the item whose title equals this decoded string opens the dialog, and every item
        // still falls through to the superclass call.
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

}
