/*
 * Fetches the raw body of a URL the user types and shows it as text. Tapping the floating button
 * checks that the field is not empty and sets an error on the input layout if it is. Otherwise,
 * with a network available, it shows the loading dialog and sends a GET request with a header set
 * to the device's default WebView user agent. On success the dialog is dismissed and the body is
 * shown in textview. Any later edit to the field clears the error.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityWebCodeBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import http.HttpClient;

import request.GetRequestBuilder;
import request.RequestBuilder;

import callback.ResponseCallback;

import network.HttpCall;

public class WebCodeActivity extends AppCompatActivity {
	
	private ActivityWebCodeBinding binding;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWebCodeBinding.inflate(getLayoutInflater());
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
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				// Clearing the error as soon as editing starts means the message disappears once
				// the user begins typing.
				binding.textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable editable) {}
		});
		binding.fab.setOnClickListener(v -> {
			// isEmpty is true for null or zero-length text. A URL made only of spaces passes and
			// is sent as-is.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				binding.textInputLayout.setError(StringHelper.decodeValue(""));
				binding.textInputLayout.setErrorEnabled(true);
			} else {
				// Without a network the tap does nothing: no dialog and no message.
				if (!AppUtils.isNetworkUnavailable()) {
					AppUtils.showLoadingDialog(this);
					GetRequestBuilder requestBuilder = HttpClient.get();
					requestBuilder.url(String.valueOf(binding.textInputEditText.getText()));
					// The cast gives access to addHeader and build, which the chained builder
					// calls below use.
					RequestBuilder headerBuilder = (RequestBuilder) requestBuilder;
					headerBuilder.addHeader(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(this));
					// The request runs asynchronously, and one of the two callbacks below handles
					// its result.
					headerBuilder.build().enqueue(new ResponseCallback<String>() {
						@Override
						public void onResponse(String response, int id) {
							showResult(response);
						}
						
						@Override
						public void onError(HttpCall call, Exception e, int id) {
							// On error only the dialog closes, and textview keeps whatever it
							// showed before.
							AppUtils.loadingDialog.dismiss();
						}
						
						// The dialog closes before the text changes, so the transition animates
						// the new content on a clear screen.
						private void showResult(String code) {
							AppUtils.loadingDialog.dismiss();
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							binding.textview.setText(code);
						}
					});
				}
			}
		});
	}
}
