/*
 * Shows a full-screen image that Glide loads from a URL passed in the launching intent, with a
 * download button and a second button named wall. Each button click asks Glide for the bitmap
 * again instead of reusing the one on screen. Download saves the bitmap on a worker thread through
 * AppUtils.saveBitmap, has the media scanner index the file, and reports the path in a dialog. The
 * wall button inserts the bitmap into MediaStore and opens a chooser for it. The resulting Uri is
 * kept in a field so that the next click and onDestroy can delete that inserted entry.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPhotoViewBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

public class PhotoViewActivity extends AppCompatActivity {

	private ActivityPhotoViewBinding binding;

	/**
	 * Name extra from the intent; it decides whether the wall button is visible and is embedded in
	 * the save folder name.
	 */
	private String name;
	/**
	 * MediaStore entry created by the most recent wall click; it is null until the first click.
	 */
	private Uri uri;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityPhotoViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.fullScreen(true).init();

		name = getIntent().getStringExtra(StringHelper.decodeValue(""));
		// Only an exact match of the name extra shows the wall button; any other value hides it.
		if (name.equals(StringHelper.decodeValue(""))) {
			binding.wall.setVisibility(View.VISIBLE);
		} else {
			binding.wall.setVisibility(View.GONE);
		}

		Glide.with(this).asBitmap()
				.load(getIntent().getStringExtra(StringHelper.decodeValue("")))
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						showBitmap(resource);
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
					}

					public void showBitmap(@NonNull final Bitmap _bitmap) {
						// Setting the bitmap is wrapped so that a failure is only logged.
						try {
							binding.linear.setImageBitmap(_bitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});

		binding.down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				try {
					AppUtils.showLoadingDialog(PhotoViewActivity.this);

					Glide.with(PhotoViewActivity.this).asBitmap()
							.load(getIntent().getStringExtra(StringHelper.decodeValue("")))
							.into(new CustomTarget<Bitmap>() {
								@Override
								public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
									startSave(resource);
								}

								@Override
								public void onLoadCleared(@Nullable Drawable placeholder) {
								}

								// Saving runs off the main thread, so the dialogs below are posted
								// back with runOnUiThread.
								public void startSave(@NonNull final Bitmap _bitmap) {
									new Thread(
										() -> saveBitmap(_bitmap)
									)
									.start();
								}

							private void saveBitmap(Bitmap bitmap){
								// The folder is built around name and the file name around the
								// current time formatted by SimpleDateFormat, so repeated saves
								// get distinct names as long as the formatted time differs.
								String imageFileName = AppUtils.saveBitmap(bitmap, StringHelper.decodeValue("")+name+StringHelper.decodeValue(""),
									StringHelper.decodeValue("")+new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date())+
										StringHelper.decodeValue(""));

								// A null path means the save failed: the dialog is dismissed, an
								// error is shown, and the return skips the success dialog.
								if(imageFileName!=null){
									// On success the loading dialog is dismissed only after the
									// scanner reports back, in notifyMediaScanned.
									MediaScannerConnection.scanFile(PhotoViewActivity.this,
											new String[]{imageFileName}, null,
											(path, uri) -> notifyMediaScanned(uri));// 相册里面显示
								}else{
									AppUtils.loadingDialog.dismiss();
									runOnUiThread(() -> DialogHelper.error(PhotoViewActivity.this, StringHelper.decodeValue(""), 0, true).show());
									return;
							}

							// Posted right after the scan is requested, so the success dialog can
							// appear before the loading dialog is gone.
							runOnUiThread(
							() -> showSavedToast(imageFileName)
							);
						}

						private void notifyMediaScanned(Uri uri) {
							// Broadcasts the scanned Uri with a decoded action, then dismisses the
							// loading dialog that the click showed.
							Intent intent = new Intent(StringHelper.decodeValue(""));
							intent.setData(uri);
							sendBroadcast(intent);
							AppUtils.loadingDialog.dismiss();
						}

						private void showSavedToast(String savepath) {
							DialogHelper.success(PhotoViewActivity.this, StringHelper.decodeValue("")+savepath, 0, true).show();
						}

							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});

		binding.wall.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View _view){
				Glide.with(PhotoViewActivity.this).asBitmap()
				.load(getIntent().getStringExtra(StringHelper.decodeValue("")))
				.into(new CustomTarget<Bitmap>(){

					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
						showChooser(resource);
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
					}

					public void showChooser(@NonNull final Bitmap bitmap){

						try {
							// Removes the entry inserted by the previous click so that repeated
							// clicks do not pile up copies; any exception here is only logged, and
							// the new entry is still created.
							getContentResolver().delete(uri, null, null);

						} catch(Exception e) {
							e.printStackTrace();
						}
						// insertImage returns the new entry's Uri as a string, which is stored for
						// the next click and for onDestroy.
						uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,StringHelper.decodeValue(""),null));
						Intent intent = new Intent(StringHelper.decodeValue(""));
						intent.addCategory(StringHelper.decodeValue(""));
						intent.setDataAndType(uri, StringHelper.decodeValue(""));
						intent.putExtra(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
						// Wraps the intent in a system chooser so the user picks the app that
						// handles it.
						startActivity(Intent.createChooser(intent,StringHelper.decodeValue("")));
					}

				});
		}
	});

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		try {
			// Drops the last inserted MediaStore entry when the screen closes; as in the click
			// handler, exceptions are only logged.
			getContentResolver().delete(uri, null, null);

		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
