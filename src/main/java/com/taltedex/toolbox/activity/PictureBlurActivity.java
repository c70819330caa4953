/*
 * Lets the user pick an image, shows a blurred copy whose radius follows a seek bar, and saves
 * what is displayed. The pick intent is sent with request code REQ_CD_IMAGE. onActivityResult then
 * resolves the returned Uri or Uris to file paths, decodes a downsampled bitmap into the bitmap
 * field and blurs it into binding.img. Releasing the seek bar blurs that same field again at the
 * new radius. The save button writes the ImageView's current drawable on a worker thread, scans it
 * into the media store and reports the result. The bitmap field stays the unblurred source, while
 * the ImageView holds the blurred result.
 */
package com.taltedex.toolbox.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPictureBlurBinding;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FilePathResolver;
import util.AppUtils;

import dialog.DialogHelper;

import jp.wasabeef.blurry.Blurry;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PictureBlurActivity extends AppCompatActivity {
	private ActivityPictureBlurBinding binding;

	/**
	 * Request code for the pick intent; onActivityResult acts only on results that carry this
	 * value.
	 */
	public final int REQ_CD_IMAGE = 101;
	/**
	 * Pick intent configured once in onCreate and reused by every click of the first button.
	 */
	private Intent image = new Intent(StringHelper.decodeValue(""));
	/**
	 * Unblurred source bitmap; it is null until a pick succeeds, and the save and seek bar
	 * handlers check for that before acting.
	 */
	private Bitmap bitmap = null;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityPictureBlurBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar
		.with(this)
		.statusBarDarkFont(true)
		.statusBarColor(R.color.appbarColor)
		.navigationBarColor(R.color.backgroundColor)
		.fitsSystemWindows(true)
		.init();
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});

		// 选择图片
		image.setType(StringHelper.decodeValue(""));
		// The type and this boolean extra are set before the click listener is attached, so every
		// launch carries the same settings.
		image.putExtra(StringHelper.decodeValue(""), true);
		binding.button1.setOnClickListener(v -> {
			startActivityForResult(image, REQ_CD_IMAGE);
		});

		// 保存图片
		binding.button2.setOnClickListener(v -> {
			// The null check uses the source field, but what gets saved below is the ImageView's
			// current drawable cast to BitmapDrawable, that is, the blurred result.
			if(bitmap == null){
				DialogHelper.error(this, StringHelper.decodeValue(""), 0, true).show();
			}else{
				AppUtils.showLoadingDialog(this);
        		new Thread(
        			() -> {
        				// Saves the displayed blurred image rather than the source; the file name
        				// embeds the current time formatted by SimpleDateFormat.
        				String filePath = AppUtils.saveBitmap(((BitmapDrawable)binding.img.getDrawable()).getBitmap(), StringHelper.decodeValue(""), StringHelper.decodeValue("")+new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date())+StringHelper.decodeValue(""));
									// On success the loading dialog is dismissed in the scanner
									// callback after the broadcast; on failure it is dismissed at
									// once.
									if(filePath!=null){
										MediaScannerConnection.scanFile(PictureBlurActivity.this, new String[]{filePath}, null, (p, u) -> {
																					Intent intent = new Intent(StringHelper.decodeValue(""));
																					intent.setData(u);
																					sendBroadcast(intent);
																					AppUtils.loadingDialog.dismiss();
																				});
									}else{
										AppUtils.loadingDialog.dismiss();
									}
							// The result dialog is chosen by filePath: success with the path
							// appended, or the save_failed error string.
							runOnUiThread(
							() -> (filePath != null ? DialogHelper.success(PictureBlurActivity.this, StringHelper.decodeValue("")+filePath, 0, true) : DialogHelper.error(PictureBlurActivity.this, getString(R.string.save_failed), 0, true)).show()
							);}).start();}});

		// 调整模糊度
		binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener(){
			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar){
			}

			// Reblurring happens only when the thumb is released; the progress and start-tracking
			// callbacks do nothing.
			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar){
				// Blurs the unblurred source again at the new radius, so blur never stacks: moving
				// the bar from 10 to 25 gives radius 25 applied to the original, not a second blur
				// on top of the first.
				if(bitmap != null){
					Blurry.Composer uniqueBuilder = Blurry.with(PictureBlurActivity.this);
					uniqueBuilder.radius(binding.seekbar1.getProgress());
					uniqueBuilder.async();
					uniqueBuilder.from(bitmap).into(binding.img);
				}
			}

			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser){
			}

		});

	}

	// 获取图片本地URL
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);

		switch (_requestCode) {
		case REQ_CD_IMAGE:
			if (_resultCode == Activity.RESULT_OK) {
				// Paths are collected from every selected item, whether the picker returns
				// ClipData for several items or a single data Uri, but only the first path is
				// decoded below.
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FilePathResolver.getPath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FilePathResolver.getPath(getApplicationContext(), _data.getData()));
					}
					// Animates the ImageView becoming visible when the first result arrives.
					AutoTransition transition = new AutoTransition();
					TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
					binding.img.setVisibility(View.VISIBLE);
					// Decodes the first path downsampled against 1024 by 1024 bounds and keeps it
					// as the source for later reblurs.
					bitmap = FilePathResolver.decodeSampledBitmap(_filePath.get(0), 1024, 1024);
					Blurry.Composer uniqueBuilder = Blurry.with(this);
					// The initial blur uses the seek bar's current progress as its radius, so a
					// bar left at 10 blurs with radius 10.
					uniqueBuilder.radius(binding.seekbar1.getProgress());
					uniqueBuilder.async();
					uniqueBuilder.from(bitmap).into(binding.img);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) { 
		// The help item is matched by its resource id, so its title text plays no part.
		if (item.getItemId() == R.id.help) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}
}
