/*
 * Lookup screen: the typed text is appended to a fixed URL and fetched with GET. The JSON reply is
 * shown as six values, one per line, in a card that appears on success. A copy button puts that
 * text on the clipboard. binding comes from BaseActivity typed with ActivityAttributionBinding. A
 * request is sent only for non-empty input while the network is not reported unavailable, and the
 * loading dialog is closed on both success and error.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityAttributionBinding;
import com.ztaxx.ztaxx.R;

import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import util.AppUtils;

import http.HttpClient;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class AttributionActivity extends BaseActivity<ActivityAttributionBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏及导航栏
        ImmersionBar.with(AttributionActivity.this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .fitsSystemWindows(true)
                .init();
        //设置标题栏标题
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        //将bar由Activity管理
        setSupportActionBar(binding.toolBar);
        //通过getSupportActionBar()得到继承自ActionBar的SupportActionBar对象
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // No second null check is needed, because requireNonNull above would already have thrown.
        getSupportActionBar().setHomeButtonEnabled(true);
        //选项item监听
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        //输入框监听
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the error as soon as the user edits, so the message from an empty submit
                // does not linger.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //查询按钮监听
        binding.fab.setOnClickListener(v -> {
            // Empty input shows an error and sends nothing; if the network is reported unavailable
            // the tap does nothing.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else if (!AppUtils.isNetworkUnavailable()) {
                AppUtils.showLoadingDialog(this);
                // The typed text is appended as is to the fixed URL, so the query part is exactly
                // what the user entered.
                HttpClient.get()
                        .url(StringHelper.decodeValue("")
                                + binding.textInputEditText.getText())
                        .build()
                        .enqueue(new ResponseCallback<String>() {
                            @SuppressLint("")
                            @Override
                            public void onResponse(String object, int id) {
                                showResult(object);
                            }

                            @Override
                            public void onError(HttpCall call, Exception e, int id) {
                                AppUtils.loadingDialog.dismiss();
                            }

                            @SuppressLint("")
                            public void showResult(String response) {
                                // Dismissed before parsing so the dialog closes even when the body
                                // is not valid JSON.
                                AppUtils.loadingDialog.dismiss();
                                try {
                                    // Parsed as a flat JSON object; with Object values Gson maps
                                    // numbers to Double, so a numeric field 1 is shown as 1.0.
                                    HashMap<String, Object> m = new Gson()
                                            .fromJson(
                                                    response,
                                                    new TypeToken<HashMap<String, Object>>() {
                                                    }.getType()
                                            );
                                    // Animates the card appearing and the text changing.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                    binding.card.setVisibility(View.VISIBLE);
                                    // Joins six fields with newlines; a key absent from the reply
                                    // gives null, which string concatenation prints as the word
                                    // null.
                                    binding.textView.setText(m.get(StringHelper.decodeValue("")) + "\n" +
                                            m.get(StringHelper.decodeValue("")) + "\n" +
                                            m.get(StringHelper.decodeValue("")) + "\n" +
                                            m.get(StringHelper.decodeValue("")) + "\n" +
                                            m.get(StringHelper.decodeValue("")) + "\n" +
                                            m.get(StringHelper.decodeValue("")));
                                } catch (JsonSyntaxException e) {
                                    // On malformed JSON only the stack trace is printed, and the
                                    // card and text keep their previous state.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        //复制按钮监听
        binding.copy.setOnClickListener(view -> {
            // Copies whatever the text view shows at that moment, normally the last successful
            // result.
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringHelper.decodeValue(""));
            ClipData clip = ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            //弹出提示
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();
        });
    }
}
