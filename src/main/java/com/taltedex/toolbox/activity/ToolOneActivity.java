/*
 * Styles the system bars and toolbar as the other tool screens do, then fills a ViewPager2 with
 * six AvatarFragment pages, each built from its own string argument. The pages are linked to the
 * tab layout by TabLayoutMediator, which labels each tab from a matching titles list by position.
 * The options menu adds a help entry, and choosing the item whose title matches shows a message
 * dialog.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.ViewPager2Adapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityAvatarOneBinding;
import com.taltedex.toolbox.fragment.AvatarFragment;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

public class ToolOneActivity extends BaseActivity<ActivityAvatarOneBinding> {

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

        //预加载其余页面
        binding.viewpager.setOffscreenPageLimit(6);
        // Six pages; the offscreen limit of six set above keeps every page loaded once created.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        mFragments.add(new AvatarFragment(StringHelper.decodeValue("")));
        ViewPager2Adapter mAdapter = new ViewPager2Adapter(this, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Order must match mFragments: the mediator asks for titles.get(position) for each page,
        // so a shorter list would throw.
        List<String> titles = new ArrayList<>();
        titles.add(StringHelper.decodeValue(""));
        titles.add(StringHelper.decodeValue(""));
        titles.add(StringHelper.decodeValue(""));
        titles.add(StringHelper.decodeValue(""));
        titles.add(StringHelper.decodeValue(""));
        titles.add(StringHelper.decodeValue(""));
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager,
                (tab, position) -> tab.setText(titles.get(position)));
        // attach comes after setAdapter; TabLayoutMediator needs the pager to have an adapter when
        // it attaches.
        mediator.attach();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are matched by their title text rather than by id.
        String title = (String) item.getTitle();
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""),
                    StringHelper.decodeValue(""));
        }
        // Falls through to the default handling, so other items such as home still work.
        return super.onOptionsItemSelected(item);
    }
}
