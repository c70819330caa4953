/*
 * Shows a daily news page that is fetched once when the screen opens. When the network is
 * reachable, a loading dialog appears and a request is sent. The JSON reply is parsed and its
 * nested object replaces the shared map field. That object's entries fill a header image loaded
 * through Glide, a date, a second text view and a news body built from a string list. The
 * save-image menu item loads the same image URL from map again and writes it to a file on a
 * background thread, then asks the media scanner to index it. Saving therefore depends on a
 * successful fetch; before one, map is empty and the URL lookup yields null.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityDayNewsBinding;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.util.RequestParams;
import util.AppUtils;

import dialog.DialogHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DayNewsActivity extends AppCompatActivity {

	private ActivityDayNewsBinding binding;
	/**
	 * Holds only the inner object of the last successful reply. The fetch callback replaces it,
	 * and the save menu item reads the image URL from it.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityDayNewsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// ImmersionBar collects these settings and applies them in init(), so init must stay the
		// last call.
		ImmersionBar immersionBar = ImmersionBar.with(this); 
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		// requireNonNull fails at once if no action bar was installed; the unchecked
		// getSupportActionBar call on the next line relies on this check.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(view->{
			onBackPressed();
		});
		
		// With no network, no request is sent and no message is shown, so the page stays empty.
		if (!AppUtils.isNetworkUnavailable()) {
			AppUtils.showLoadingDialog(DayNewsActivity.this);
			RequestParams fetch = new RequestParams(DayNewsActivity.this);
			fetch.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue(""), "", new RequestParams.RequestCallback() {
				@Override
				public void onSuccess(String _param1, String _param2, HashMap<String, Object> _param3) {
					final String _response = _param2;
					// The dialog is dismissed before parsing, so it closes even when the JSON is
					// malformed.
					AppUtils.loadingDialog.dismiss();
					try {
					map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Serialising the nested value back to JSON and parsing it again turns Gson's
					// generic nested map into a HashMap; after this, map holds only the inner
					// object.
					map = new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
					// The image is loaded as a Bitmap into a custom target, not straight into the
					// ImageView, so its height can be set when the bitmap arrives.
					Glide.with(DayNewsActivity.this).asBitmap().load(map.get(StringHelper.decodeValue(""))).into(new CustomTarget<Bitmap>() {
						@Override 
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								showBitmap(resource);
						}
						
						@Override
						public void onLoadCleared(@Nullable Drawable placeholder) {
						}

						public void showBitmap(@NonNull Bitmap bitmap) {
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
					binding.img.setImageBitmap(bitmap);
					// The height is 100 dp converted to pixels for this screen's density, for
					// example 300 px at a density of 3.
					binding.img.getLayoutParams().height = AppUtils.dpToPx(DayNewsActivity.this, (float)100);
						}
					});
					binding.title.setText(StringHelper.decodeValue(""));
					// The value is cast directly, so the JSON field must be a string; Gson
					// delivers JSON strings as String.
					binding.date.setText((CharSequence) map.get(StringHelper.decodeValue("")));
					binding.weiyu.setText((CharSequence) map.get(StringHelper.decodeValue("")));
					// The list entry goes through the same toJson/fromJson round trip. Each item
					// is followed by a blank line, so ["a","b"] becomes "a\n\nb\n\n".
					ArrayList<String> list = new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))), new TypeToken<ArrayList<String>>(){}.getType());
					String[] strings = list.toArray(new String[0]);
					StringBuilder sb = new StringBuilder();
					for (String string : strings) {
						sb.append(string);
						sb.append("\n\n");
					}
					    binding.news.setText(sb.toString());
					} catch (JsonSyntaxException e) {
						// Only malformed JSON is caught here; the views keep whatever had already
						// been set.
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String _param1, String _param2) {
					// The second callback argument is used as the error dialog's message.
					AppUtils.loadingDialog.dismiss();
					DialogHelper.error(DayNewsActivity.this, _param2, 0, true).show();
				}
			});
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_day_news, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 
		// The two ids are checked independently and each runs its own action; any other item falls
		// through to super.
		if (item.getItemId() == R.id.help) {
			AppUtils.showMessageDialog(DayNewsActivity.this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		
		if (item.getItemId() == R.id.save_image) {
			try {
				AppUtils.showLoadingDialog(DayNewsActivity.this);
				// The bitmap to save is loaded again from the URL in map rather than taken from
				// the ImageView.
				Glide.with(DayNewsActivity.this).asBitmap().load(map.get(StringHelper.decodeValue(""))).into(new CustomTarget<Bitmap>() {
					@Override 
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						showBitmap(resource);
					}
					
					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
					}

					public void showBitmap(@NonNull Bitmap bitmap) {
						startSave(bitmap);
					}
					
					// Saving runs off the UI thread; the result is shown back on it.
					private void startSave(Bitmap bitmap) {
						new Thread(() -> saveToFile(bitmap)).start();
					}

					private void saveToFile(Bitmap bitmap) {
						// The file name is a decoded prefix, then the current time in a decoded
						// date pattern, then a decoded suffix. A null path means the save failed.
						String filePath = AppUtils.saveBitmap(bitmap, StringHelper.decodeValue(""), StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue(""));
						if (filePath != null) {
							// On success, the loading dialog closes in broadcastSaved only after
							// the scan reports back; on failure it closes here.
							MediaScannerConnection.scanFile(DayNewsActivity.this, new String[]{filePath}, null, (path, uri) -> broadcastSaved(uri));
						} else {
							AppUtils.loadingDialog.dismiss();
						}
						// The result dialog is posted right away, without waiting for the media
						// scan to finish.
						runOnUiThread(() -> showSaveResult(filePath));
					}

					private void broadcastSaved(Uri uri) {
						// The broadcast carries the URI that the media scanner returned for the
						// saved file.
						Intent intent = new Intent(StringHelper.decodeValue(""));
						intent.setData(uri);
						sendBroadcast(intent);
						AppUtils.loadingDialog.dismiss();
					}

					private void showSaveResult(String filePath) {
						(filePath != null ? DialogHelper.success(DayNewsActivity.this, StringHelper.decodeValue("") + filePath, 0, true) : DialogHelper.error(DayNewsActivity.this, getString(R.string.save_failed), 0, true)).show();
					}
					
				});
			} catch (Exception e) {
				// If starting the load throws, only the stack trace is printed and the loading
				// dialog stays open.
				e.printStackTrace();
				
			}
		}
		
		// Returning super's result lets the framework handle items this method does not match.
		return super.onOptionsItemSelected(item);
	}
}
