/*
 * Shows the list of wallpaper categories. onCreate inflates the view binding, colours the status
 * and navigation bars, and sets up the toolbar. If the network is available, it shows the loading
 * dialog and sends one request whose result WallpaperListCallback parses into map and listmap and
 * binds to rv. binding, map and listmap are package-private because that callback writes them. The
 * options menu adds a help entry that opens a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityWallpaperOneBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;
import app.util.RequestParams;

public class WallpaperOneActivity extends AppCompatActivity {
	
	/**
	 * The binding is written in onCreate, before the request is sent, because the callback reads
	 * binding.rv.
	 */
	ActivityWallpaperOneBinding binding;
	
	HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	
	ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWallpaperOneBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		// The action bar exists only after setSupportActionBar. requireNonNull makes a missing bar
		// fail here, not later.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
		binding.rv.setItemViewCacheSize(9999);
		// Without a network, no request or dialog is started, and the list stays empty.
		if (!AppUtils.isNetworkUnavailable()) {
			AppUtils.showLoadingDialog(this);
			RequestParams params = new RequestParams(this);
			params.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue(""), "", new WallpaperListCallback(this));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		final String itemClickedTitle = (String) item.getTitle();
		// The item is matched by its title text, so the menu title must equal this decoded string
		// exactly.
		if (itemClickedTitle.equals(StringHelper.decodeValue(""))) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}
}
