/*
 * Shows the wallpapers of one category and supports paging. onCreate reads the category from an
 * extra of its starting intent and builds a request URL from it and the offset ye. The first
 * response is parsed into listmap and bound to rv through WallpaperTwoAdapter. Each load-more pull
 * on srl raises ye, requests the next page, appends it to the same listmap and tells the adapter
 * which range was inserted. Tapping an item opens PhotoViewActivity with that item's value.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.WallpaperTwoAdapter;
import com.taltedex.toolbox.databinding.ActivityWallpaperTwoBinding;
import com.ztaxx.ztaxx.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;
import app.util.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dialog.DialogHelper;

public class WallpapreTwoActivity extends AppCompatActivity {
	
	private ActivityWallpaperTwoBinding binding;
	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds only the most recent page, so its size gives the range inserted into listmap.
	 */
	private ArrayList<HashMap<String, Object>> nextPage = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * The offset put into the URL. It starts at 1 and grows by 20 on each load-more, giving 1, 21,
	 * 41 and so on, and it is never reset.
	 */
	private int ye = 1;
	private String edit;
	private Uri uri;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWallpaperTwoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		// The toolbar title comes from an extra of the intent that started this screen.
		binding.toolBar.setTitle(getIntent().getStringExtra(StringHelper.decodeValue("")));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
		binding.rv.setItemViewCacheSize(9999);
		if (!AppUtils.isNetworkUnavailable()) {
			AppUtils.showLoadingDialog(this);
			RequestParams params = new RequestParams(this);
			// The first request uses ye at its initial value of 1, between the category extra and
			// the fixed URL parts.
			String url = StringHelper.decodeValue("") + getIntent().getStringExtra(StringHelper.decodeValue("")) + StringHelper.decodeValue("") + ye + StringHelper.decodeValue("");
			params.sendRequest(StringHelper.decodeValue(""), url, "", new RequestParams.RequestCallback() {
				@Override
				public void onSuccess(String tag, String response, HashMap<String, Object> headers) {
					// Dismissing first closes the dialog even if parsing fails.
					AppUtils.loadingDialog.dismiss();
					try {
						android.util.Log.e("", response);
						Gson jsonParser = new Gson();
						Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
						map = jsonParser.fromJson(response, type);
						type = new TypeToken<HashMap<String, Object>>() {}.getType();
						// The nested object replaces map, and its array becomes listmap, in the
						// same layout the category list uses.
						map = jsonParser.fromJson(jsonParser.toJson(map.get(StringHelper.decodeValue(""))), type);
						type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
						listmap = jsonParser.fromJson(jsonParser.toJson(map.get(StringHelper.decodeValue(""))), type);
						TransitionManager.beginDelayedTransition(binding.srl, new AutoTransition());
						// The adapter keeps the listmap object assigned just above. Load-more
						// appends to that same object, so the adapter sees the new rows without
						// being rebuilt.
						WallpaperTwoAdapter adapter = new WallpaperTwoAdapter(WallpapreTwoActivity.this, listmap);
						adapter.setmOnItemClickListener((v, position) -> openPhotoView(position));
						binding.rv.setAdapter(adapter);
					} catch (JsonSyntaxException ex) {
						ex.printStackTrace();
					}
				}
				// String.valueOf turns a missing value into the text "null" rather than throwing.
				// The second extra is a constant.
				private void openPhotoView(int position) {
					Intent intent = new Intent(WallpapreTwoActivity.this, PhotoViewActivity.class);
					intent.putExtra(StringHelper.decodeValue(""), String.valueOf(listmap.get(position).get(StringHelper.decodeValue(""))));
					intent.putExtra(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
					startActivity(intent);
				}
				@Override
				public void onFailure(String tag, String message) {
					AppUtils.loadingDialog.dismiss();
					DialogHelper.error(WallpapreTwoActivity.this, message, 0, true).show();
				}
			});
		}
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			if (!AppUtils.isNetworkUnavailable()) {
				// ye is raised before the URL is built, so the first pull requests offset 21.
				ye += 20;
				RequestParams params = new RequestParams(this);
				String url = StringHelper.decodeValue("") + getIntent().getStringExtra(StringHelper.decodeValue("")) + StringHelper.decodeValue("") + String.valueOf(ye) + StringHelper.decodeValue("");
				params.sendRequest(StringHelper.decodeValue(""), url, "", new RequestParams.RequestCallback() {
					@Override
					public void onSuccess(String tag, String response, HashMap<String, Object> headers) {
						// The load-more indicator is stopped as successful before parsing, so a
						// malformed page still ends the spinner.
						binding.srl.finishLoadMore(true);
						try {
							Gson jsonParser = new Gson();
							Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
							map = jsonParser.fromJson(response, type);
							type = new TypeToken<HashMap<String, Object>>() {}.getType();
							map = jsonParser.fromJson(jsonParser.toJson(map.get(StringHelper.decodeValue(""))), type);
							type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
							nextPage = jsonParser.fromJson(jsonParser.toJson(map.get(StringHelper.decodeValue(""))), type);
							TransitionManager.beginDelayedTransition(binding.srl, new AutoTransition());
							// For example, with 20 rows loaded and a 20-row page, listmap grows to
							// 40 and the call below inserts the range starting at 40 - 20 = 20
							// with 20 items. If the first load never set an adapter,
							// requireNonNull throws.
							listmap.addAll(nextPage);
							Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - nextPage.size(), nextPage.size());
						} catch (JsonSyntaxException ex) {
							ex.printStackTrace();
						}
					}
					@Override
					public void onFailure(String tag, String message) {
						// Passing false marks the load as failed but keeps ye at its
						// already-raised value.
						binding.srl.finishLoadMore(false);
						DialogHelper.error(WallpapreTwoActivity.this, message, 0, true).show();
					}
				});
			} else {
				// Without a network the indicator is stopped at once, and ye is left unchanged.
				binding.srl.finishLoadMore(false);
			}
		});
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unlike the list screen, the help item here is matched by its menu id, not by its title.
		if (item.getItemId() == R.id.help) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}
}
