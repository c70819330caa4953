/*
 * Screen that lists entries fetched from a fixed address. On setup it styles the bars and the
 * toolbar. Then, if the network is available, it shows the loading dialog and enqueues a GET whose
 * reply SearchCallback turns into the RecyclerView's adapter. The toolbar menu offers a help entry
 * that opens a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivitySgameInquireBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;

public class SgameInquireActivity extends BaseActivity<ActivitySgameInquireBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.statusBarColor(R.color.appbarColor);
        barHelper.navigationBarColor(R.color.backgroundColor);
        barHelper.fitsSystemWindows(true);
        barHelper.init();
        this.binding.toolBar.setTitle(StringHelper.decodeValue(""));
        this.setSupportActionBar(this.binding.toolBar);
        // requireNonNull fails fast if no action bar was installed, and the next call relies on
        // that check.
        Objects.requireNonNull(this.getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar()
                .setHomeButtonEnabled(true);
        this.binding.toolBar.setNavigationOnClickListener(
                v -> this.onBackPressed()
        );
        // Keeps up to 9999 off-screen item views cached instead of handing them back for recycling
        // while scrolling.
        this.binding.rv.setItemViewCacheSize(9999);
        // Without a network no request is made and no loading dialog appears.
        if (!AppUtils.isNetworkUnavailable()) {
            AppUtils.showLoadingDialog(this);
            GetRequestBuilder requestBuilder = HttpClient.get();
            requestBuilder.url(StringHelper.decodeValue(""));
            requestBuilder.build()
                      .enqueue(
                              new SearchCallback(this)
                      );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater()
                .inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String title = (String) item.getTitle();
        // The menu item is matched by its title text, not by its menu id.
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(
                    this,
                    StringHelper.decodeValue(""),
                    StringHelper.decodeValue("")
            );
        }
        // The superclass result is returned whether or not the help dialog was shown.
        return super.onOptionsItemSelected(item);
    }
}
