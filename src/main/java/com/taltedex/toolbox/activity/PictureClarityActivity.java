/*
 * Lets the user pick an image from the device, uploads it for enhancement and shows and saves the
 * image that comes back. A GET request in onCreate fetches a token. Picking an image fills path
 * and the lj field through onActivityResult. Pressing button2 encodes the file to Base64 on a
 * background thread, then posts it to a URL ending in the token and decodes the Base64 image in
 * the reply into imageview1. Because the upload URL reads token, it relies on the token request
 * having finished first.
 */
package com.taltedex.toolbox.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPictureClarityBinding;
import com.ztaxx.ztaxx.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import app.strings.StringHelper;
import util.AppUtils;
import app.util.BackgroundTask;
import app.util.CryptoUtils;
import app.util.FilePathResolver;

import com.google.gson.reflect.TypeToken;

import request.PostRequestBuilder;
import request.RequestBuilder;

import http.HttpClient;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

public class PictureClarityActivity extends AppCompatActivity {

	private ActivityPictureClarityBinding binding;
	/**
	 * Empty until onActivityResult stores the first resolved file path; the background task in the
	 * upload flow reads it.
	 */
	private String path = "";
	/**
	 * Stays null until the token response is parsed; it is then appended to the upload URL.
	 */
	private String token;
	/**
	 * Written on the background thread by onBackground and read on the main thread in
	 * onMainThread, which runs after it.
	 */
	private String base64;

	/**
	 * Matched against the request code in onActivityResult so only picker results are handled
	 * there.
	 */
	public final int REQ_CD_IMAGE = 101;
	/**
	 * The type and boolean extra are set in onCreate before button1 can launch this intent.
	 */
	private Intent image = new Intent(StringHelper.decodeValue(""));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPictureClarityBinding.inflate(getLayoutInflater());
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
		image.setType(StringHelper.decodeValue(""));
		image.putExtra(StringHelper.decodeValue(""), true);
		binding.button1.setOnClickListener(v -> {
			startActivityForResult(image, REQ_CD_IMAGE);
		});
		
		// Runs once per onCreate. The response body is decrypted with CryptoUtils before being
		// parsed as JSON into a map. onError is empty, so a failed request leaves token null.
		RequestBuilder tokenRequest = HttpClient.get();
		tokenRequest.url(StringHelper.decodeValue(""));
		tokenRequest
		.build()
		.enqueue(new ResponseCallback<String>() {
			@Override
			public void onResponse(String result, int id) {
				try {
					var res = new Gson();
					var resMap = res.<HashMap<String,Object>>fromJson(CryptoUtils.decrypt(result, StringHelper.decodeValue(""), StringHelper.decodeValue("")), new TypeToken<HashMap<String,Object>>(){}.getType());
					// String.valueOf turns a missing key into the text "null" rather than a null
					// reference.
					token = String.valueOf(resMap.get(StringHelper.decodeValue("")));
				} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
				}

			}

			@Override
			public void onError(HttpCall call, Exception e, int id) {}
		});
		
		binding.button2.setOnClickListener(v -> {
			// onActivityResult writes the chosen path into lj, so an empty field means no image
			// has been picked yet.
			if (TextUtils.isEmpty(binding.lj.getText().toString())){
				DialogHelper.error(this, StringHelper.decodeValue(""), 0, true).show();
			
			} else {
				AppUtils.showLoadingDialog(this);
				// Reading and encoding the file happens off the main thread. The request is built
				// in onMainThread, so base64 is already set when it is added as a parameter.
				new BackgroundTask(this) {
					@Override
					public void onBackground() {
						base64 = PictureClarityActivity.imageToBase64(path);
					}
					@Override
					public void onMainThread() {
						RequestBuilder clarifyRequest = HttpClient.post();
						clarifyRequest.url(StringHelper.decodeValue("")+token);
						PostRequestBuilder postRequest = (PostRequestBuilder) clarifyRequest;
						postRequest.addParam(StringHelper.decodeValue(""), base64);
						postRequest.build()
						.enqueue(new ResponseCallback<String>() {
							@Override
							public void onResponse(String result, int id) {
								// Dismissed before parsing, so the dialog closes even if the reply
								// is not valid JSON.
								AppUtils.loadingDialog.dismiss();
								
								try {
									var res = new Gson();
									var resMap = res.<HashMap<String,Object>>fromJson(result, new TypeToken<HashMap<String,Object>>(){}.getType());
									TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
									binding.card1.setVisibility(View.VISIBLE);
									// The chosen field of the reply holds a Base64 image.
									// base64ToBitmap turns it into the bitmap shown in the newly
									// revealed card1.
									binding.imageview1.setImageBitmap(PictureClarityActivity.base64ToBitmap(String.valueOf(resMap.get(StringHelper.decodeValue("")))));
								} catch (JsonSyntaxException e) {
										e.printStackTrace();
								}

							}

							@Override
							public void onError(HttpCall call, Exception e, int id) {
								AppUtils.loadingDialog.dismiss();
							}
						});
					}
				}.execute();
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_picture_color, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		if (_item.getItemId() == R.id.save) {
			AppUtils.showLoadingDialog(this);
			try {
				new Thread(() -> {
					// The cast needs imageview1 to hold a BitmapDrawable, which is only true once
					// an enhanced result has been shown. The file name is a prefix, the current
					// time formatted by the pattern, and a suffix.
					String filePath = AppUtils.saveBitmap(((android.graphics.drawable.BitmapDrawable)binding.imageview1.getDrawable()).getBitmap(), StringHelper.decodeValue(""), StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue(""));
					if (filePath != null) {
						// The loading dialog is dismissed only in the scan callback, once the
						// media scanner has indexed the saved file and the broadcast carrying its
						// Uri has been sent.
						MediaScannerConnection.scanFile(this, new String[]{filePath}, null, (path, uri) -> {
								Intent intent = new Intent(StringHelper.decodeValue(""));
								intent.setData(uri);
								sendBroadcast(intent);
								AppUtils.loadingDialog.dismiss();
						 });
					} else {
						AppUtils.loadingDialog.dismiss();
					}
					// Posted right after scanFile is called, not after the scan finishes, so the
					// dialog can appear before indexing completes.
					runOnUiThread(() -> {
						DialogHelper.success(this, StringHelper.decodeValue("")+filePath, 0, true).show();
					});
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (_item.getItemId() == R.id.help) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(_item);
	}
	
	/**
	 * Base64.decode throws IllegalArgumentException on malformed input.
	 * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
	 */
	public static Bitmap base64ToBitmap(String base64) {  
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);  
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);  
	}
	
	/**
	 * Returns null for an empty path or when any exception occurs while reading. NO_WRAP keeps the
	 * output on one line with no newline characters.
	 */
	public static String imageToBase64(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return null;
			
		}
		InputStream is = null;
		byte[] data = null;
		String result = null;
		try {
			is = new FileInputStream(imagePath);
			data = new byte[is.available()];
			is.read(data);
			result = Base64.encodeToString(data, Base64.NO_WRAP);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the stream is released whether reading succeeded or threw.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	@Override
    public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_IMAGE:
				if (_resultCode == Activity.RESULT_OK) {
					ArrayList<String> _filePath = new ArrayList<>();
					if (_data != null) {
						// A multiple selection arrives as ClipData and a single one through
						// getData. Every item is resolved to a path.
						if (_data.getClipData() != null) {
							for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
								ClipData.Item _item = _data.getClipData().getItemAt(_index);
								_filePath.add(FilePathResolver.getPath(getApplicationContext(), _item.getUri()));
							}
						}
						else {
							_filePath.add(FilePathResolver.getPath(getApplicationContext(), _data.getData()));
						}
						// Only the first path is used. For example, picking three images keeps and
						// displays just the first.
						path = _filePath.get(0);
						TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
						binding.card.setVisibility(View.VISIBLE);
						binding.lj.setText(_filePath.get(0));
					}
				}
			break;
		}
		
	}
	
}
