/*
 * Searches for songs from the typed text, shows the results in a two-column grid, and plays a
 * tapped song in a dialog with scrolling lyrics. A search request fills the result list and a new
 * adapter. Tapping a card builds a dialog and sends a details request for title, singer and timed
 * lyrics, then a nested request whose response gives the playback address. One shared MediaPlayer
 * is reset and prepared asynchronously. Only once it is prepared is the dialog shown and a 300 ms
 * polling runnable started, which keeps the lyrics view and seek bar in step with playback.
 * Closing the dialog resets the player and stops the polling.
 */
package com.taltedex.toolbox.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityMusicBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import me.wcy.lrcview.LrcView;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.util.RequestParams;
import util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MusicActivity extends AppCompatActivity {

	private ActivityMusicBinding binding;
	
	/**
	 * map holds the parsed top level of the latest search response and listmap its result list;
	 * music holds the latest playback response, which the download button reads.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> music = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * A single player is shared by every song dialog: it is reset before each new source and
	 * released only in onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * seekBar and lrcView are reassigned to the views of the most recently opened dialog, and the
	 * runnable and player listeners act on whichever dialog that is.
	 */
	private SeekBar seekBar;
	private LrcView lrcView;
	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, so the
	 * runnable runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler();
    /**
     * Reposts itself every 300 ms whether or not the player is playing, so it keeps running while
     * paused until removeCallbacks is called; e.g. at position 12345 ms both the lyric highlight
     * and the seek bar progress become 12345, since the bar's max is the duration in milliseconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
			if (mediaPlayer.isPlaying()) {
				long currentPosition = mediaPlayer.getCurrentPosition();
				lrcView.updateTime(currentPosition);
				seekBar.setProgress((int) currentPosition);
			}
            // The repost sits outside the isPlaying check so polling resumes updating as soon as
            // playback restarts.
            handler.postDelayed(this, 300);
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = ActivityMusicBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		// Initialize ImmersionBar
		ImmersionBar immersionBarHelper = ImmersionBar.with(this);
		immersionBarHelper.statusBarDarkFont(true);
		immersionBarHelper.statusBarColor(R.color.appbarColor);
		immersionBarHelper.navigationBarColor(R.color.backgroundColor);
		immersionBarHelper.fitsSystemWindows(true);
		immersionBarHelper.init();
		
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		// requireNonNull throws if no action bar was installed, instead of failing later on the
		// next call.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		
		mediaPlayer = new MediaPlayer();
		// A very large cache keeps bound item views around instead of rebinding them on scroll.
		binding.rv.setItemViewCacheSize(9999);
		
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any shown error is cleared as soon as the user starts editing.
				binding.textInputLayout.setErrorEnabled(false);
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		binding.fab.setOnClickListener(v->{
			// Empty input shows an error and sends no request.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				binding.textInputLayout.setError(StringHelper.decodeValue(""));
				binding.textInputLayout.setErrorEnabled(true);
			}else {
				// The request is sent only when the network is available; otherwise the click does
				// nothing.
				if (!AppUtils.isNetworkUnavailable()) {
					AppUtils.showLoadingDialog(this);
					// The query text is inserted between two fixed pieces exactly as typed, with
					// no encoding in this code.
					new RequestParams(this).sendRequest(
					StringHelper.decodeValue(""),
					StringHelper.decodeValue("")+binding.textInputEditText.getText()+StringHelper.decodeValue(""),
					"",
					new RequestParams.RequestCallback() {
						@Override
						public void onSuccess(String tag, String json, HashMap<String, Object> headers) {
							AppUtils.loadingDialog.dismiss();
							try {
								map.clear();
								listmap.clear();
								// map and listmap are replaced by new objects; the earlier clear()
								// calls act on the old objects.
								map = new Gson().fromJson(
									json,
									new TypeToken<HashMap<String, Object>>(){}.getType()
								);
								// Serializing the nested value back to JSON and parsing it again
								// turns Gson's generic nested object into the typed list of maps.
								listmap = new Gson().fromJson(
									new Gson().toJson(map.get(StringHelper.decodeValue(""))),
									new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()
								);
								TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
								// A new layout manager and adapter are created on every successful
								// search rather than updating the existing adapter.
								binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
								binding.rv.setAdapter(new Recyclerview1Adapter(listmap));
							}catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String tag, String errorMessage) {
							AppUtils.loadingDialog.dismiss();
						}
					});
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// Pending polls are removed before the player is released, since the runnable calls
		// isPlaying on it.
		handler.removeCallbacks(runnable);
		mediaPlayer.release();
		super.onDestroy();
	}
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		/**
		 * The adapter keeps the list it was given, not a copy, so changes to that list show up on
		 * the next bind.
		 */
		public ArrayList<HashMap<String, Object>> _data;
		
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _items) {
			_data = _items;
		}
		public class ViewHolder extends RecyclerView.ViewHolder {
			
			public ViewHolder(View _itemView) {
				super(_itemView);
			}
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_parent.getContext().getSystemService(StringHelper.decodeValue(""));
			// Inflated without a parent, so the layout params are set explicitly: full width,
			// height wrapping content.
			View _v = _inflater.inflate(R.layout.item_music, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			TextView song = _view.findViewById(R.id.song);
			TextView singer = _view.findViewById(R.id.singer);

			// The casts require string values; any other type in the item map throws a
			// ClassCastException during binding.
			song.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
			singer.setText((CharSequence) _data.get(_position).get(StringHelper.decodeValue("")));
			
			// Each tap builds a fresh dialog, but it is shown only after the player finishes
			// preparing; if any request fails, it never appears.
			cardview1.setOnClickListener(v->{
				
				final AlertDialog mDialog = new MaterialAlertDialogBuilder(MusicActivity.this).create();
				View contentView = View.inflate(MusicActivity.this, R.layout.dialog_music, null);
				mDialog.setView(contentView);
				// Dismissal, from a button or on playback completion, rewinds the lyrics, returns
				// the player to idle and stops polling, so the next tap starts clean.
				mDialog.setOnDismissListener(d->{
					lrcView.updateTime(0);
					mediaPlayer.reset();
					handler.removeCallbacks(runnable);
				});
				
				MaterialButton button1 = contentView.findViewById(R.id.button1);
				MaterialButton button2 = contentView.findViewById(R.id.button2);
				TextView name = contentView.findViewById(R.id.name);
				TextView dialogSinger = contentView.findViewById(R.id.singer);
				seekBar = contentView.findViewById(R.id.seekbar);
				lrcView = contentView.findViewById(R.id.lrcview);
				
				if (!AppUtils.isNetworkUnavailable()) {
					AppUtils.showLoadingDialog(MusicActivity.this);
					// The details address is built around a piece that AppUtils.extractBetween
					// cuts out of a field of the tapped item.
					new RequestParams(MusicActivity.this).sendRequest(
					StringHelper.decodeValue(""),
					StringHelper.decodeValue("")+
						AppUtils.extractBetween(
							(String) _data.get(_position).get(StringHelper.decodeValue(""))+StringHelper.decodeValue(""),
							StringHelper.decodeValue(""),
							StringHelper.decodeValue("")
						)+
					StringHelper.decodeValue(""),
					"",
					new RequestParams.RequestCallback() {
						@Override
						public void onSuccess(String tag, String json, HashMap<String, Object> headers) {
							try {
								// The response is unpacked in three levels (top level, data, then
								// si), each through the same JSON round trip as the search result.
								HashMap<String, Object> map = new Gson().fromJson(
									json,
									new TypeToken<HashMap<String, Object>>(){}.getType()
								);
								
								HashMap<String, Object> data = new Gson().fromJson(
									new Gson().toJson(map.get(StringHelper.decodeValue(""))),
									new TypeToken<HashMap<String, Object>>(){}.getType()
								);
								
								HashMap<String, Object> si = new Gson().fromJson(
									new Gson().toJson(data.get(StringHelper.decodeValue(""))),
									new TypeToken<HashMap<String, Object>>(){}.getType()
								);
								
								name.setText((CharSequence) si.get(StringHelper.decodeValue("")));
								dialogSinger.setText((CharSequence) si.get(StringHelper.decodeValue("")));

								// Lyrics are built only when the lyrics field's string form
								// differs from a fixed value; otherwise the lyrics view stays
								// empty.
								if (!String.valueOf(data.get(StringHelper.decodeValue(""))).equals(StringHelper.decodeValue(""))) {
									ArrayList<HashMap<String, Object>> list = new Gson().fromJson(
										new Gson().toJson(data.get(StringHelper.decodeValue(""))),
										new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()
									);

									if (list.size() != 0) {
										StringBuilder sb = new StringBuilder();
										for (int i = 0; i < list.size(); i++) {
											sb.append(StringHelper.decodeValue(""));
											// Entry times may be fractional seconds and are
											// truncated: "83.6" becomes 83, then 83000 ms is
											// formatted and placed before the entry's text on its
											// own line, giving the text that loadLrc parses.
											int totalSeconds = (int) Double.parseDouble(String.valueOf(list.get(i).get(StringHelper.decodeValue(""))));
											long totalMilliseconds = totalSeconds * 1000;
											sb.append(AppUtils.formatTime(totalMilliseconds));
											sb.append(StringHelper.decodeValue(""));
											sb.append(list.get(i).get(StringHelper.decodeValue("")));
											sb.append("\n");
										}
										lrcView.loadLrc(sb.toString());
									}
								}

								// The playback request is sent only after the details parse
								// succeeds, because it needs a field of si; the loading dialog
								// stays up until preparation or failure.
								new RequestParams(MusicActivity.this).sendRequest(
								StringHelper.decodeValue(""),
								StringHelper.decodeValue("")+String.valueOf(si.get(StringHelper.decodeValue("")))+StringHelper.decodeValue(""),
								"",
								new RequestParams.RequestCallback() {
									@Override
									public void onSuccess(String tag, String json, HashMap<String, Object> headers) {
										try {
											// Stored in the field, not a local, so the download
											// button can read the playback address later.
											music = new Gson().fromJson(
												json,
												new TypeToken<HashMap<String, Object>>(){}.getType()
											);
											// reset returns the player to idle, the state
											// setDataSource requires when a previous song was
											// loaded.
											mediaPlayer.reset();
											mediaPlayer.setDataSource((String) music.get(StringHelper.decodeValue("")));
											// prepareAsync returns at once, and the prepared
											// listener below runs later when the source is ready.
											mediaPlayer.prepareAsync();
											mediaPlayer.setOnPreparedListener(mp -> {
												AppUtils.loadingDialog.dismiss();
												mediaPlayer.start();
												// The bar's max is the duration in milliseconds, so
												// progress maps directly to playback position.
												seekBar.setMax(mediaPlayer.getDuration());
												seekBar.setProgress(0);

												seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
													@Override
													public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

													@Override
													public void onStartTrackingTouch(SeekBar seekBar) {}

													// Seeking happens only when the thumb is released,
													// and the lyrics jump to the same position.
													@Override
													public void onStopTrackingTouch(SeekBar seekBar) {
														lrcView.updateTime(seekBar.getProgress());
														mediaPlayer.seekTo(seekBar.getProgress());
													}
												});
												// The dialog is shown and polling started only now,
												// so the dialog never shows an unplayable song.
												mDialog.show();
												handler.post(runnable);
												
											});
											// End of playback dismisses the dialog, which triggers
											// the reset in the dismiss listener.
											mediaPlayer.setOnCompletionListener(mp -> dismissDialog(mDialog));
											
										}catch (Exception e) {
											AppUtils.loadingDialog.dismiss();
										}
									}

									private void dismissDialog(AlertDialog mDialog) {
										mDialog.dismiss();
									}

									@Override
									public void onFailure(String tag, String errorMessage) {
										AppUtils.loadingDialog.dismiss();
									}
								});
							}catch (Exception e) {
								AppUtils.loadingDialog.dismiss();
							}
						}

						@Override
						public void onFailure(String tag, String errorMessage) {
							AppUtils.loadingDialog.dismiss();
						}
					});
				}
				
				
				button1.setText(StringHelper.decodeValue(""));
				button2.setText(StringHelper.decodeValue(""));
				button2.setBackgroundColor(getResources().getColor(R.color.zts));
				
				// Closing the dialog also stops playback through the dismiss listener.
				button1.setOnClickListener(_view2 -> mDialog.dismiss());
				
				button2.setOnClickListener(v2->{
					// The address comes from the latest playback response stored in music, and the
					// file name is built from the displayed title and singer.
					AppUtils.downloadFile(
						MusicActivity.this,
						StringHelper.decodeValue(""),
						StringHelper.decodeValue(""),
						String.valueOf(music.get(StringHelper.decodeValue(""))),
						StringHelper.decodeValue(""),
						name.getText()+StringHelper.decodeValue("")+dialogSinger.getText()+StringHelper.decodeValue("")
					);
				});
				
				// 设置对话框的布局参数
				android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
				// Division happens before multiplication, so the height is truncated: 2340 px
				// gives 234 × 8 = 1872.
				params.height = getResources().getDisplayMetrics().heightPixels / 10 * 8;  // 设置高度为屏幕高度的 8/10
				mDialog.getWindow().setAttributes(params);
				mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
			});
		}
		
		@Override
		public int getItemCount() {
			// Counts the list the adapter was constructed with.
			return _data.size();
		}
	}
}
