/*
 * Looks up an image from a remote service using the text typed into the input field, shows it, and
 * lets the user save it. Pressing the fab builds a GET URL around the input and parses the
 * returned body as JSON. An image URL read from a nested object is loaded into the card with
 * Glide, and the card and save button are revealed. The save button writes the shown bitmap to
 * storage on a worker thread, then media-scans the file. All views are reached through the shared
 * `binding`, and `AppUtils.loadingDialog` is shown before each request or save and dismissed in
 * its callbacks.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityBiliBinding;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import http.HttpClient;

import request.GetRequestBuilder;
import request.RequestBuilder;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import com.google.gson.Gson;

public class BiliActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; it must exist before setContentView and before any
     * listener below touches a view.
     */
    private ActivityBiliBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiliBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Dark status bar icons on the app bar colour, with content kept inside the system bars.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor(R.color.appbarColor);
        mImmersionBar.navigationBarColor(R.color.backgroundColor);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());

        // Each edit clears the input error, and emptying the field hides the result card and save
        // button so an earlier image cannot be saved for cleared input.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    TransitionManager.beginDelayedTransition(binding.root, new AutoTransition());
                    binding.card.setVisibility(View.GONE);
                    binding.button3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Empty input shows an error on the layout instead of sending a request; when the network
        // is unavailable the click does nothing.
        binding.fab.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                if (!AppUtils.isNetworkUnavailable()) {
                    // The loading dialog opened here is dismissed in both onError and
                    // handleResponse, so a failed request does not leave it up.
                    AppUtils.showLoadingDialog(this);
                    RequestBuilder builder = HttpClient.get();
                    // The URL is a decoded prefix, the raw input text, then a decoded suffix.
                    builder.url(StringHelper.decodeValue("") + binding.textInputEditText.getText().toString() + StringHelper.decodeValue(""));
                    ((GetRequestBuilder) builder).build().enqueue(new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpCall call, Exception e, int id) {
                            AppUtils.loadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response);
                        }

                        public void handleResponse(String response) {
                            AppUtils.loadingDialog.dismiss();
                            // Any failure while parsing or loading is swallowed, so the card and
                            // button keep whatever visibility they had before.
                            try {
                                // The decrypted body wraps the payload in a nested object
                                HashMap<String, Object> map = new Gson().fromJson(AppUtils.extractBetween(response, StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue(""), new TypeToken<HashMap<String, Object>>() {}.getType());
                                // Gson gives nested objects as its own map type, so the chosen
                                // value is serialised back to JSON and parsed again into a
                                // HashMap. A missing key yields a null map here, and the next get
                                // throws into the catch below.
                                map =new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                // The transition starts before the visibility changes so that the
                                // card and button animate in.
                                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                                binding.card.setVisibility(View.VISIBLE);
                                binding.button3.setVisibility(View.VISIBLE);
                                // The image URL is taken with String.valueOf, so a missing key
                                // becomes the text "null" instead of throwing.
                                Glide.with(BiliActivity.this).load(String.valueOf(map.get(StringHelper.decodeValue("")))).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(binding.imageView);
                            } catch (Exception ignored) {}
                        }
                    });
                }
            }
        });
        // Saving runs on a new thread because AppUtils.saveBitmap does file I/O; the cast assumes
        // Glide put a BitmapDrawable into the image view.
        binding.button3.setOnClickListener(view -> {
            AppUtils.showLoadingDialog(this);
            new Thread(() -> {
                // The file name is a decoded prefix, the current time formatted by
                // SimpleDateFormat, and a decoded suffix.
                String s = AppUtils.saveBitmap(((BitmapDrawable) binding.imageView.getDrawable()).getBitmap(), StringHelper.decodeValue(""), StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue(""));
                // Only a non-null path is scanned; otherwise the loading dialog is dismissed right
                // away.
                if (s != null) {
                    // The scan callback broadcasts the scanned URI and only then dismisses the
                    // loading dialog.
                    MediaScannerConnection.scanFile(this, new String[]{s}, null,
                            (s12, uri) -> {
                                Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
                                mediaScanIntent.setData(uri);
                                sendBroadcast(mediaScanIntent);
                                AppUtils.loadingDialog.dismiss();
                            });
                } else {
                    AppUtils.loadingDialog.dismiss();
                }
                String finalS = s;
                // This code runs on the worker thread, so the success dialog is posted to the UI
                // thread.
                runOnUiThread(() -> DialogHelper.success(this, StringHelper.decodeValue("") + finalS, Toast.LENGTH_SHORT, true).show());
            }).start();
        });

    }

}
