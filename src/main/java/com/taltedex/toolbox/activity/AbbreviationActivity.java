/*
 * Screen for looking up abbreviations: the typed text is posted as one form parameter, and the
 * reply goes to AbbreviationResultCallback. That callback fills this activity's map and listmap
 * fields and sets up the list. binding, map and listmap are package-visible so the callback can
 * read and replace them, and binding must be set in onCreate before any reply arrives.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityAbbreviationBinding;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import http.HttpClient;

public class AbbreviationActivity extends AppCompatActivity {
    ActivityAbbreviationBinding binding;

    /**
     * Holds the row built most recently; the callback puts a new instance here for every row, so
     * rows already in listmap are never overwritten.
     */
    HashMap<String, Object> map = new HashMap<>();

    /**
     * One single-key map per result row; final and cleared in place, so the adapter and the
     * clipboard copy read this same list.
     */
    final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAbbreviationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //沉浸式状态栏及导航栏
        ImmersionBar.with(AbbreviationActivity.this)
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
        getSupportActionBar().setHomeButtonEnabled(true);
        //选项item监听
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        // Keeps up to 9999 off-screen item views bound instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        //查询按钮监听
        binding.fab.setOnClickListener(v -> {
            // Empty input only shows an error; otherwise the request goes out when AppUtils does
            // not report the network unavailable, and nothing happens if it does.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else if (!AppUtils.isNetworkUnavailable()) {
                // The callback dismisses this dialog on both success and error.
                AppUtils.showLoadingDialog(this);
                HttpClient.post()
                        .url(StringHelper.decodeValue(""))
                        .addParam(StringHelper.decodeValue(""), String.valueOf(binding.textInputEditText.getText()))
                        .build()
                        .enqueue(new AbbreviationResultCallback(this));
            }
        });
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Clears the error as soon as the user edits, so the message from an empty submit
                // goes away on the next keystroke.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
