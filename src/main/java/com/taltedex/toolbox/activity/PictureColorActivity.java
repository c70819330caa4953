/*
 * Builds a solid-colour image whose width and height come from two seek bars and whose colour
 * comes from a picker dialog, then lets the user save it. The bitmap and color fields are shared
 * by every listener. Any change of colour or of either bar builds a new bitmap from both bars'
 * current progress, fills it with color and shows it in img. The save menu item writes whatever
 * img holds to storage on a worker thread and has it indexed by the media scanner.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.databinding.ActivityPictureColorBinding;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;
import util.AppUtils;

import dialog.DialogHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PictureColorActivity extends AppCompatActivity {

	private ActivityPictureColorBinding binding;
	private Bitmap bitmap = null;
	/**
	 * Opaque black in ARGB form, the fill until the user picks a colour.
	 */
	private int color = 0xFF000000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPictureColorBinding.inflate(getLayoutInflater());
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
		binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
		// Bitmap.createBitmap throws IllegalArgumentException if either progress is zero or less,
		// so both bars must stay above zero. For example, progress 200 and 100 gives a 200×100
		// ARGB_8888 bitmap: 20,000 pixels at 4 bytes each, 80,000 bytes.
		bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(),binding.seekbar2.getProgress(),Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		binding.img.setImageBitmap(bitmap);
		binding.ys.setOnClickListener(v -> {
			// Alpha is enabled, so the chosen colour may be translucent. eraseColor copies that
			// alpha into every pixel.
			new ColorPickerDialog()
			.withTitle(StringHelper.decodeValue(""))
			.withTheme(R.style.ColorPickerDialog)
			.withAlphaEnabled(true)
			.withColor(color)
			.withPresets(0xfff44336,0xffe91e63,0xff9c27b0,0xff673ab7,0xff3f51b5,0xff2196f3,0xff03a9f4,0xff00bcd4,0xff009688,0xff4caf50,0xff8bc34a,0xffcddc39,0xffffeb3b,0xffffc107,0xffff9800,0xffff5722,0xff795548,0xff9e9e9e,0xff607d8b)
			.withCornerRadius(16)
			.withListener((dialog,newColor) -> {
				// Stored so later seek bar changes rebuild with this colour. The ys1 view shows it
				// as a swatch.
				color = newColor;
				binding.ys1.setBackgroundColor(newColor);
				bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(),binding.seekbar2.getProgress(),Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(color);
				binding.img.setImageBitmap(bitmap);
			}
			).show(getSupportFragmentManager(),StringHelper.decodeValue(""));
		});
		
		binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				// Reads both bars instead of value, so moving one bar keeps the other bar's
				// current size.
				bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(),binding.seekbar2.getProgress(),Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(color);
				binding.img.setImageBitmap(bitmap);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
		});
		
		binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				// Same rebuild as for seekbar1, with seekbar2 setting the height.
				bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(),binding.seekbar2.getProgress(),Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(color);
				binding.img.setImageBitmap(bitmap);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_picture_color, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		if (_item.getItemId() == R.id.help) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		if (_item.getItemId() == R.id.save) {
			AppUtils.showLoadingDialog(this);
			try {
				new Thread(() -> {
					// The cast holds because img is given a bitmap in onCreate and every listener
					// replaces it with another bitmap.
					String filePath = AppUtils.saveBitmap(((android.graphics.drawable.BitmapDrawable)binding.img.getDrawable()).getBitmap(), StringHelper.decodeValue(""), StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue(""));
					if (filePath != null) {
						// The loading dialog closes only after the media scanner has indexed the
						// file and the broadcast carrying its Uri has been sent.
						MediaScannerConnection.scanFile(this, new String[]{filePath}, null, (path, uri) -> {
								Intent intent = new Intent(StringHelper.decodeValue(""));
								intent.setData(uri);
								sendBroadcast(intent);
								AppUtils.loadingDialog.dismiss();
						 });
					} else {
						AppUtils.loadingDialog.dismiss();
					}
					runOnUiThread(() -> {
						(filePath != null ? DialogHelper.success(this, StringHelper.decodeValue("")+filePath, 0, true) : DialogHelper.error(this, getString(R.string.save_failed), 0, true)).show();
					});
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onOptionsItemSelected(_item);
	}
	
}
