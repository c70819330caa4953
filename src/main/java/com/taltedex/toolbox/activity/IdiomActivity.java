/*
 * Looks up the text typed into the input field with an HTTP GET request and shows parts of the
 * JSON reply in six text views. The floating button checks the field and shows the shared loading
 * dialog from AppUtils. It then appends the typed text to a fixed URL and sends the WebView's
 * default user agent as a header. On success the reply is parsed with Gson, one nested object is
 * read, its values fill the views, and the result container is revealed with an animation. The
 * success and error callbacks both dismiss the loading dialog.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityIdiomBinding;
import com.ztaxx.ztaxx.R;

import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import request.GetRequestBuilder;
import http.HttpClient;

import network.HttpCall;

import com.google.gson.Gson;

import callback.ResponseCallback;

public class IdiomActivity extends AppCompatActivity {
 private ActivityIdiomBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding must be assigned before setContentView and before any listener below runs,
    // because every listener reads views through this field.
    binding = ActivityIdiomBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.appbarColor);
    immersionBar.navigationBarColor(R.color.backgroundColor);
    immersionBar.fitsSystemWindows(true);
    immersionBar.init();
    
    binding.toolBar.setTitle(StringHelper.decodeValue(""));
    setSupportActionBar(binding.toolBar);
    // requireNonNull throws if the theme gives no action bar, so this depends on
    // setSupportActionBar having run on the line before.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    
    binding.toolBar.setNavigationOnClickListener(
        (v) -> {onBackPressed();});
    
    binding.textInputEditText.addTextChangedListener(
    new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          // Clears the error from an empty submit as soon as the user starts editing, so the
          // message disappears on the next keystroke.
          binding.textInputLayout.setErrorEnabled(false);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    // TextUtils.isEmpty treats null and zero-length text as empty, but text made only of spaces
    // passes and is sent.
    binding.fab.setOnClickListener(
        (v) -> {if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(StringHelper.decodeValue(""));
            binding.textInputLayout.setErrorEnabled(true);
          } else {
            try {
               // Without a network nothing happens: no dialog is shown and no request is made.
               if (!AppUtils.isNetworkUnavailable()) {
                  AppUtils.showLoadingDialog(this);
                  GetRequestBuilder req = HttpClient.get();
                  // The typed text is appended to the base URL unchanged; this code does no URL
                  // encoding itself.
                  req.url(StringHelper.decodeValue("") + binding.textInputEditText.getText());
                  req.addHeader(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(this));
                  req.build().enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                      handleResponse(response);
                    }
    
                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        // The error path only closes the dialog; the results stay hidden and no
                        // message is shown.
                        AppUtils.loadingDialog.dismiss();
                    }
                    
                    public void handleResponse(String response) {
                      AppUtils.loadingDialog.dismiss();
                      // The reply is parsed twice. One member is serialized back to JSON and
                      // parsed again, so a nested object becomes a map. If that member is missing,
                      // map becomes null, the next get throws, and the catch below leaves the
                      // results hidden.
                      try { java.util.HashMap<String, Object> map = new Gson().fromJson(response,new TypeToken<HashMap<String, Object>>(){}.getType());
                         map = new Gson().fromJson(new Gson().toJson(map.get(StringHelper.decodeValue(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
                         // String.valueOf shows a missing value as the text "null" instead of
                         // throwing. Gson reads JSON numbers into an Object map as Double, so 3
                         // would appear as "3.0".
                         binding.textview1.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim());
                         // The two replace calls strip two marker strings from the value before it
                         // is shown.
                         binding.textview2.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim().replace(StringHelper.decodeValue(""),"").replace(StringHelper.decodeValue(""),""));
                         binding.textview3.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim());
                         binding.textview4.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim());
                         binding.textview6.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim().replace(StringHelper.decodeValue(""),"").replace(StringHelper.decodeValue(""),""));
                         binding.textview7.setText(String.valueOf(map.get(StringHelper.decodeValue(""))).trim().replace(StringHelper.decodeValue(""),"").replace(StringHelper.decodeValue(""),""));
                         // The transition must begin before the visibility change so that the
                         // change is animated.
                         TransitionManager.beginDelayedTransition(binding.root, new AutoTransition());
                         binding.linear.setVisibility(View.VISIBLE);
                      } catch(Exception e) { e.printStackTrace();}
                   }});
                }} catch (Exception exception) {
              exception.printStackTrace();
            }
          }});
}}
