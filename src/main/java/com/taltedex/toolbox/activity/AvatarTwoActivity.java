/*
 * Downloads a page from a URL passed in the launching intent, cuts a marked section out of its
 * text, splits it into entries and turns each entry into a prefixed image address shown as a list
 * of wallpapers. Parsing runs inside the response callback. That callback fills the shared
 * listmap, which both the adapter and the click handler read, so a tapped position maps straight
 * to that entry's address. Tapping an item opens PhotoViewActivity with the address, and a help
 * menu item shows a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.WallpaperTwoAdapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityAvatarTwoBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;


import callback.ResponseCallback;

import network.HttpCall;

public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {

    private Uri uri;
    /**
     * Replaced by a fresh map for each parsed entry before it is added to listmap, so no two
     * entries share one map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    /**
     * Parsed entries in display order, appended once per response and never cleared. openPhotoView
     * indexes it by adapter position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private int ye = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.fitsSystemWindows(true);
        bar.init();

        binding.toolBar.setTitle(getIntent().getStringExtra(StringHelper.decodeValue("")));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        // A cache this large keeps almost every row's view instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);

        // With no network the request is skipped and the list simply stays empty.
        if (!AppUtils.isNetworkUnavailable()) {
            AppUtils.showLoadingDialog(this);
            GetRequestBuilder request = HttpClient.get();
            request.url(getIntent().getStringExtra(StringHelper.decodeValue("")));
            request.build().enqueue(new ResponseCallback<String>() {
                @Override
                public void onError(HttpCall call, Exception e, int id) {
                    // On failure only the loading dialog is closed; nothing else is shown to the
                    // user and the list stays empty.
                    AppUtils.loadingDialog.dismiss();
                }

                @Override
                public void onResponse(String obj, int i) {
                    showWallpapers(obj);
                }

                public void showWallpapers(String str) {
                    // Dismissed before parsing so the dialog closes even if extraction throws.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        // The text between two markers is split into one string per entry. If
                        // extraction or splitting throws, the catch below prints the exception and
                        // no adapter is set.
                        list = new ArrayList<>(Arrays.asList(AppUtils.extractBetween(str, StringHelper.decodeValue(""), StringHelper.decodeValue("")).split(StringHelper.decodeValue(""))));
                        for (int i = 0; i < list.size(); i++) {
                            map = new HashMap<>();
                            map.put(StringHelper.decodeValue(""), StringHelper.decodeValue("").concat(AppUtils.extractBetween(list.get(i), StringHelper.decodeValue(""), StringHelper.decodeValue(""))));
                            listmap.add(map);
                        }
                        WallpaperTwoAdapter adapter = new WallpaperTwoAdapter(AvatarTwoActivity.this, listmap);
                        adapter.setmOnItemClickListener((view, position) -> openPhotoView(position));
                        // Animates the layout change as the adapter is attached.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.rv.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private void openPhotoView(int position) {
                    Intent intent = new Intent(AvatarTwoActivity.this, PhotoViewActivity.class);
                    intent.putExtra(StringHelper.decodeValue(""), String.valueOf(listmap.get(position).get(StringHelper.decodeValue(""))));
                    // The second extra is a fixed decoded string, the same for every tapped item.
                    intent.putExtra(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
                    startActivity(intent);
                }

            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = (String) item.getTitle();
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

}
