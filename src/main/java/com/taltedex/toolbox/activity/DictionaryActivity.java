/*
 * Looks up the word typed into the text field and lists the results in a RecyclerView, where
 * clicking a row plays an audio clip. The first reply is cut between two decoded markers, given a
 * decoded suffix and parsed into map. Whether one of its values contains a decoded substring
 * decides which of two follow-up requests is sent. One branch parses a list of entries; the other
 * goes two object levels deep and wraps that single entry in a list. Either way, listmap feeds a
 * new DictionaryAdapter, and a row click plays that entry's audio URL through the shared
 * MediaPlayer.
 */
package com.taltedex.toolbox.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.DictionaryAdapter;
import com.taltedex.toolbox.databinding.ActivityDictionaryBinding;
import com.ztaxx.ztaxx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.util.RequestParams;
import util.AppUtils;
import dialog.DialogHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DictionaryActivity extends AppCompatActivity {

	private ActivityDictionaryBinding binding;
	/**
	 * Reused by every stage of a lookup: first the sliced reply, then the nested entry in the
	 * single-entry branch.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows for the current result, replaced on each lookup. playItem indexes into this field, so
	 * it must still be the list given to the adapter.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * A single player is created in onCreate and reused for every clip; reset() is called before
	 * each new source.
	 */
	private MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityDictionaryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar immersionBar = ImmersionBar.with(this); 
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		
		
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(view->{
			onBackPressed();
		});
		mediaPlayer = new MediaPlayer();
		// Keeps up to 9999 off-screen row views cached instead of recycled.
		binding.rv.setItemViewCacheSize(9999);
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Clearing the error as editing starts hides the empty-field message as soon as
				// the user types.
				binding.textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
			@Override
			public void afterTextChanged(Editable editable) {}
		});
		binding.fab.setOnClickListener(view->{
			// An empty field sets an error and sends no request.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				binding.textInputLayout.setError(StringHelper.decodeValue(""));
				binding.textInputLayout.setErrorEnabled(true);
			} else {
				try {
				// With no network, nothing is sent and no message is shown.
				if (!AppUtils.isNetworkUnavailable()) {
					AppUtils.showLoadingDialog(DictionaryActivity.this);
					RequestParams fetch = new RequestParams(DictionaryActivity.this);
					// The query is a decoded prefix followed by the typed text exactly as entered.
					fetch.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue("").concat(binding.textInputEditText.getText().toString()), "", new RequestParams.RequestCallback() {
						@Override
						public void onSuccess(String _param1, String _param2, HashMap<String, Object> _param3) {
							final String _response = _param2;
							try {
							// The reply is sliced between two decoded markers and completed with a
							// decoded suffix before parsing. The loading dialog stays open until a
							// follow-up request finishes.
							map = new Gson().fromJson(AppUtils.extractBetween(_response, StringHelper.decodeValue(""), StringHelper.decodeValue("")).concat(StringHelper.decodeValue("")), new TypeToken<HashMap<String, Object>>(){}.getType());
							// String.valueOf turns a missing value into the text "null", so the
							// contains check runs even when the key is absent.
							if (String.valueOf(map.get(StringHelper.decodeValue(""))).contains(StringHelper.decodeValue(""))) {
								RequestParams fetch = new RequestParams(DictionaryActivity.this);
								// The field is read again here, so the follow-up uses its current
								// content.
								fetch.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue("").concat(binding.textInputEditText.getText().toString()), "", new RequestParams.RequestCallback() {
									@Override
									public void onSuccess(String _param1, String _param2, HashMap<String, Object> _param3) {
									final String _response = _param2;
									AppUtils.loadingDialog.dismiss();
									try {
									map.clear();
									listmap.clear();
									// The list is sliced out of the reply with the same
									// marker-and-suffix method as the first reply.
									listmap = new Gson().fromJson(AppUtils.extractBetween(_response, StringHelper.decodeValue(""), StringHelper.decodeValue("")).concat(StringHelper.decodeValue("")), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
									TransitionManager.beginDelayedTransition(binding.root, new AutoTransition());
									binding.rv.setVisibility(View.VISIBLE);
									DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(DictionaryActivity.this, listmap);
									// The click position indexes listmap, which at this point is
									// the same list the adapter holds.
									dictionaryAdapter.setmOnItemClickListener((_view, _position) -> playItem(_position));
									
									binding.rv.setAdapter(dictionaryAdapter);
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
									}
									}
									
									// reset() returns the player to idle so a new source can be
									// set even during playback. prepareAsync() returns at once,
									// and playback starts from the prepared listener.
									private void playItem(int position) {
										try {
											mediaPlayer.reset();
											mediaPlayer.setDataSource(String.valueOf(listmap.get(position).get(StringHelper.decodeValue(""))));
											mediaPlayer.prepareAsync();
											mediaPlayer.setOnPreparedListener(mp -> {
												startPlayback();
											});
											mediaPlayer.setOnCompletionListener(mp -> {
												onPlaybackCompleted();
											});
										} catch (IllegalStateException | IOException  e) {
											e.printStackTrace();
										}
									}

									private void startPlayback() {
										mediaPlayer.start();
									}

									// Completion does nothing, so the player stays idle-complete
									// until the next reset.
									public static void onPlaybackCompleted() {
									}
									
									@Override
									public void onFailure(String _param1, String _param2) {
									AppUtils.loadingDialog.dismiss();
									DialogHelper.error(DictionaryActivity.this, _param2, 0, true).show();
									}
								});
							} else {
								RequestParams fetch = new RequestParams(DictionaryActivity.this);
								fetch.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue("").concat(binding.textInputEditText.getText().toString()), "", new RequestParams.RequestCallback() {
									@Override
									public void onSuccess(String _param1, String _param2, HashMap<String, Object> _param3) {
									final String _response = _param2;
									AppUtils.loadingDialog.dismiss();
									try {
									map.clear();
									listmap.clear();
									// The whole reply is parsed. The next two lines each go one
									// object level deeper with the toJson/fromJson round trip,
									// leaving the innermost object in map.
									map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
									map = new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
									map = new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
									// The single entry is wrapped in a one-row list so the same
									// adapter can show it and position 0 selects it in playItem.
									listmap.add(map);
									TransitionManager.beginDelayedTransition(binding.root, new AutoTransition());
									binding.rv.setVisibility(View.VISIBLE);
									DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(DictionaryActivity.this, listmap);
									dictionaryAdapter.setmOnItemClickListener((_view, _position) -> playItem(_position));
									
									binding.rv.setAdapter(dictionaryAdapter);
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
									}
									}
									
									// Plays the single row's audio the same way as the list
									// branch: reset, set source, prepare asynchronously, start
									// when prepared.
									private void playItem(int position) {
										try {
											mediaPlayer.reset();
											mediaPlayer.setDataSource(String.valueOf(listmap.get(position).get(StringHelper.decodeValue(""))));
											mediaPlayer.prepareAsync();
											mediaPlayer.setOnPreparedListener(mp -> {
												startPlayback();
											});
											mediaPlayer.setOnCompletionListener(mp -> {
												onPlaybackCompleted();
											});
										} catch (IllegalStateException | IOException  e) {
											e.printStackTrace();
										}
									}

									private void startPlayback() {
										mediaPlayer.start();
									}

									public static void onPlaybackCompleted() {
									}
									
									@Override
									public void onFailure(String _param1, String _param2) {
									AppUtils.loadingDialog.dismiss();
									DialogHelper.error(DictionaryActivity.this, _param2, 0, true).show();
									}
								});
							}
							} catch (JsonSyntaxException e) {
								// If the first reply is malformed, only the trace is printed; no
								// follow-up is sent and the loading dialog stays open.
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(String _param1, String _param2) {
						// If the first request fails, the dialog closes and the message from the
						// second argument is shown.
						AppUtils.loadingDialog.dismiss();
						DialogHelper.error(DictionaryActivity.this, _param2, 0, true).show();
						}
					});
				}
				} catch (Exception e) {
					// Catches anything thrown while building or sending the first request.
					e.printStackTrace();
					
				}
			}
		});
	}
}
