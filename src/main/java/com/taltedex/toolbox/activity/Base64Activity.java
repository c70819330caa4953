/*
 * Converts the text typed into one field to or from Base64 and shows the result in a card whose
 * text can be copied to the clipboard. Both buttons share the same empty-input check, which sets
 * an error on the input layout. The text watcher clears that error as soon as the user edits
 * again. Both conversions go through a named charset, fall back to a default charset name when
 * none is given, and turn a charset error into an empty result.
 */
package com.taltedex.toolbox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityBase64Binding;
import com.ztaxx.ztaxx.R;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.fitsSystemWindows(true);
        bar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears an error left by an empty-input click before the field changes, so the
                // message disappears on the first keystroke.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.button1.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                // The card is shown before decoding, so when decoding throws it stays visible with
                // whatever text it held before.
                binding.card.setVisibility(View.VISIBLE);
                try {
                    // Invalid Base64 input makes Base64.decode throw IllegalArgumentException.
                    // This catch prints it and leaves the result view unchanged.
                    binding.textView.setText(base64Decode(binding.textInputEditText.getText().toString(), StringHelper.decodeValue("")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.button2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);
                try {
                    // For example, with a UTF-8 charset the input Hi becomes the bytes 0x48 0x69
                    // and the result SGk= followed by a newline, because the DEFAULT flag adds
                    // line breaks.
                    binding.textView.setText(base64Encode(binding.textInputEditText.getText().toString(), StringHelper.decodeValue("")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue(""));
            // Copies whatever the result view currently shows, so after a failed decode it copies
            // the earlier result.
            cmb.setPrimaryClip(ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString()));
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = (String) item.getTitle();
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

    private String base64Encode(String res, String encoding) {
        // An empty encoding argument falls back to the default charset name. A name the platform
        // does not support makes getBytes throw, and the method then returns an empty string.
        String code = TextUtils.isEmpty(encoding) ? StringHelper.decodeValue("") : encoding;
        String base64Str = "";
        byte[] encodeBase64;
        try {
            encodeBase64 = res.getBytes(code);
            // DEFAULT output carries a trailing line terminator and wraps long results into lines
            // of at most 76 characters.
            base64Str = Base64.encodeToString(encodeBase64, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base64Str;
    }

    private String base64Decode(String base64Code, String encoding) {
        String code = TextUtils.isEmpty(encoding) ? StringHelper.decodeValue("") : encoding;
        // Decoding happens before the charset is used, so malformed input throws here even when
        // the charset name is valid, and the exception leaves this method.
        byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
        String decodeStr = "";
        try {
            // Byte sequences that are invalid in the charset are replaced, not rejected, so the
            // result can hold replacement characters instead of failing.
            decodeStr = new String(decode, code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decodeStr;
    }

}
