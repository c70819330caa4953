/*
 * Shows a searchable grid of channels parsed from a playlist fetched over HTTP. On creation it
 * styles the system bars, sets up the toolbar and, when online, sends the request with a
 * PlaylistCallback. That callback parses the reply into this class's package-visible fields and
 * builds the adapter. The search view in the options menu filters the parsed entries by one field,
 * ignoring case, and passes the matches to the adapter. After each filter or reset, arrayList
 * holds the list the adapter shows, and tapped positions are resolved against it.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.SearchView;

import androidx.core.view.MenuItemCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.IptvAdapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityIptvBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

  /**
   * Package-visible so that PlaylistCallback can write it directly; the callback uses it as the
   * entry being built.
   */
  HashMap<String, Object> map = new HashMap<>();
  
  private HashMap<String, Object> map1 = new HashMap<>();
  
  /**
   * Parsed entries, one per playlist block that has at least two lines; this is the unfiltered
   * list.
   */
  ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  
  /**
   * Raw blocks produced by splitting the reply.
   */
  ArrayList<String> list = new ArrayList<>();
  
  /**
   * The list the adapter currently shows; item positions from taps index into it.
   */
  ArrayList<HashMap<String, Object>> arrayList;
  
  /**
   * Stays null until the playlist reply has been handled.
   */
  IptvAdapter iptvAdapter;
  
  @Override
  public void initActivity(Bundle savedInstanceState) {

    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.appbarColor);
    immersionBar.navigationBarColor(R.color.backgroundColor);
    immersionBar.fitsSystemWindows(true);
    // Lets the layout adjust for the soft keyboard that opens when searching.
    immersionBar.keyboardEnable(true);
    immersionBar.keyboardMode(3);
    immersionBar.init();
    
    binding.toolBar.setTitle(StringHelper.decodeValue(""));
    setSupportActionBar(binding.toolBar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    
    binding.toolBar.setNavigationOnClickListener(
        (v) -> {onBackPressed();});
    
    // A very large cache keeps item views that scroll off screen instead of binding them again.
    binding.rv.setItemViewCacheSize(9999);
    
    // Without a network no request is sent, so the grid stays empty and the adapter stays null.
    if (!AppUtils.isNetworkUnavailable()) {
      AppUtils.showLoadingDialog(this);
      GetRequestBuilder req = HttpClient.get();
      req.url(StringHelper.decodeValue(""));
      req.addHeader(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(this));
      req.build().enqueue(new PlaylistCallback(this));
    } 
  }
  
    /**
     * Each call builds a fresh list, so earlier results are not modified. Matching is a substring
     * test with both sides lowercased, so the query "new" matches "News 24".
     */
    public void filter(String text) {
	    arrayList = new ArrayList<>();
	    
      // Filtering runs only when the raw block count equals the parsed entry count. Otherwise
      // arrayList stays empty and the adapter keeps its current content.
      if (listmap.size() == list.size()) {
	      for (int i = 0; i < listmap.size(); i++) {
	        if (String.valueOf(listmap.get(i).get(StringHelper.decodeValue(""))).toLowerCase().contains(text.toLowerCase())) {
	          arrayList.add(listmap.get(i));
      }} iptvAdapter.filteredList(arrayList);
	      if (arrayList.size() != 0) {} }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_search, menu);
      MenuItem searchItem = menu.findItem(R.id.app_bar_search);
      SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
      mSearchView.setQueryHint(StringHelper.decodeValue(""));
      mSearchView.setOnQueryTextListener(
      new SearchView.OnQueryTextListener() {
        
        @Override
        public boolean onQueryTextSubmit(String query) {
	        // Returning false leaves submit handling to the SearchView's default behaviour.
	        return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Clearing the query restores the full list and points arrayList back at it, so taps
            // map to unfiltered positions again.
            if (!TextUtils.isEmpty(newText)) {
	            filter(newText);
            } else {
	            iptvAdapter.filteredList(listmap);
	            arrayList = listmap; }
            return false;
        }
    });
    return super.onCreateOptionsMenu(menu);
}}
