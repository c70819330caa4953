/*
 * Sets up a screen with an immersive status bar, a toolbar whose up arrow acts as back, and a help
 * menu. Selecting a menu item whose title equals a decoded string opens a message dialog with a
 * decoded title and text.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityQrcodeBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

public class QrcodeActivity extends BaseActivity<ActivityQrcodeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull throws if getSupportActionBar() returns null; setSupportActionBar on the
        // line above is what supplies the action bar.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their title text rather than by id, so changing or translating the
        // menu entry's title changes which item opens the dialog.
        String itemName = (String) item.getTitle();
        if (itemName.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(QrcodeActivity.this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        // The superclass result is returned for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }
}
