/*
 * Takes the address typed or pasted into the text field and fetches it through HttpClient, adding
 * two parameters, one of them the device's default WebView user agent. It pulls strings out of the
 * response with a regex, prefixes each, and shows them in a two-column staggered grid. Tapping a
 * cell opens PhotoViewActivity. The map and listmap fields are rebuilt on every response and
 * shared with the adapter and the tap handler. The loading dialog is shown before the request and
 * dismissed on both success and error.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.WallpaperTwoAdapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityPictureGifmakerBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringHelper;

import util.AppUtils;
import utils.UrlUtils;

import http.HttpClient;

import callback.ResponseCallback;

import network.HttpCall;

public class PictureGifmakerActivity extends BaseActivity<ActivityPictureGifmakerBinding> {

	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.fitsSystemWindows(true)
				.init();

		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());

		binding.rv.setItemViewCacheSize(9999);

		// Tapping the end icon overwrites the field with the clipboard contents rather than
		// appending to them.
		binding.textInputLayout.setEndIconOnClickListener(view -> binding.textInputEditText.setText(AppUtils.getClipboardText(this)));
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit hides an error left by an earlier empty submit.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		binding.fab.setOnClickListener(view -> {
			// With empty input only the error is shown, and no request or loading dialog is
			// started.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				binding.textInputLayout.setError(StringHelper.decodeValue(""));
				binding.textInputLayout.setErrorEnabled(true);
			} else {
				AppUtils.showLoadingDialog(this);
				HttpClient.get().url(UrlUtils.format(String.valueOf(binding.textInputEditText.getText())))
						.addParam(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
						.addParam(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(this))
						.build().enqueue(new ResponseCallback<String>() {
					@Override
					public void onResponse(String response, int id) {
						parseResponse(response);
					}

					@Override
					public void onError(HttpCall call, Exception e, int id) {
						AppUtils.loadingDialog.dismiss();
					}

					public void parseResponse(String response) {
						// The dialog is dismissed before parsing, so it closes even if building
						// the list throws.
						AppUtils.loadingDialog.dismiss();
						try {
							map.clear();
							listmap.clear();
							List<String> mlist = getImagePath(response);
							for (int i = 0; i < mlist.size(); i++) {
								// Each entry needs its own map; reusing one instance would make
								// every row in listmap point at the same values.
								map = new HashMap<>();
								map.put(StringHelper.decodeValue(""), StringHelper.decodeValue("") + mlist.get(i));
								listmap.add(map);
							}

							// Animates the change in the root layout when the grid is filled or
							// replaced.
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
							// GAP_HANDLING_NONE leaves gaps as they are instead of moving items to
							// close them.
							mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
							binding.rv.setLayoutManager(mLayoutManager);
							// The adapter gets listmap itself, so row positions match the indexes
							// openPhotoView reads.
							WallpaperTwoAdapter mAdapter = new WallpaperTwoAdapter(PictureGifmakerActivity.this, listmap);
							mAdapter.setmOnItemClickListener((view, position) -> openPhotoView(position));


							binding.rv.setAdapter(mAdapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					private void openPhotoView(int position) {
						Intent mIntent = new Intent(PictureGifmakerActivity.this, PhotoViewActivity.class);
						mIntent.putExtra(StringHelper.decodeValue(""), String.valueOf(listmap.get(position).get(StringHelper.decodeValue(""))));
						mIntent.putExtra(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
						startActivity(mIntent);
					}
				});
			}
		});
	}

	/**
	 * Scans the text left to right, each find resuming after the previous match; no match yields
	 * an empty list.
	 */
	public static List<String> getImagePath(String htmlText) {
		List<String> imagePaht = new ArrayList<>();
		Pattern p = Pattern.compile(StringHelper.decodeValue(""), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(htmlText);
		while (m.find()) {
			String quote = m.group(1);
			// When group 1 is null or blank, only the part of group 2 before the first split match
			// is kept; otherwise group 2 is used whole.
			String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split(StringHelper.decodeValue(""))[0] : m.group(2);
			imagePaht.add(src);
		}
		return imagePaht;
	}

}
