/*
 * Takes two text inputs and passes them, together with a decoded third argument, to
 * CryptoUtils.encrypt or CryptoUtils.decrypt. The result appears in a card whose text can be
 * copied to the clipboard. Both buttons share the same validation: it flags the first empty field
 * and stops, and typing in a field clears that field's error. The toolbar and help menu work as in
 * QrcodeActivity, with up acting as back and a menu item matched by title opening a decoded
 * message dialog.
 */
package com.taltedex.toolbox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityRc4Binding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import app.util.CryptoUtils;
import util.AppUtils;

import dialog.DialogHelper;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();


        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener( view -> {
            onBackPressed();
        });
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the error before each change makes the message from a failed submit
                // disappear as soon as the user edits that field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.textInputEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout1.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.button1.setOnClickListener( v -> {
            // The checks run in order, so when both fields are empty only the first layout shows
            // an error; the second field is flagged on a later press.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())){
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            }else if (TextUtils.isEmpty(binding.textInputEditText1.getText())){
                binding.textInputLayout1.setError(StringHelper.decodeValue(""));
                binding.textInputLayout1.setErrorEnabled(true);
            } else {
                // The transition starts before the visibility change so that the card appearing is
                // animated.
                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);
                try {
                    // The card is made visible before the call, so if the call throws, the catch
                    // below has to hide it again.
                    binding.textView.setText(CryptoUtils.encrypt(String.valueOf(binding.textInputEditText.getText()),String.valueOf(binding.textInputEditText1.getText()),StringHelper.decodeValue("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the card is hidden, and the TextView keeps the previous result
                    // out of sight because setText was never reached.
                    binding.card.setVisibility(View.GONE);
                }
            }
        });
        // Uses the same validation and card handling as the encrypt button and differs only in
        // calling CryptoUtils.decrypt.
        binding.button2.setOnClickListener( v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())){
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            }else if (TextUtils.isEmpty(binding.textInputEditText1.getText())){
                binding.textInputLayout1.setError(StringHelper.decodeValue(""));
                binding.textInputLayout1.setErrorEnabled(true);
            } else {
                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);
                try {
                    binding.textView.setText(CryptoUtils.decrypt(String.valueOf(binding.textInputEditText.getText()),String.valueOf(binding.textInputEditText1.getText()),StringHelper.decodeValue("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.card.setVisibility(View.GONE);
                }
            }
        });

        binding.copy.setOnClickListener(view -> {
            // The system service name is decoded at runtime and cast to ClipboardManager. The
            // copied text is whatever the result TextView holds, even while the card is hidden.
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringHelper.decodeValue(""));
            ClipData clip = ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            DialogHelper.success(Rc4Activity.this, StringHelper.decodeValue(""), 0, true).show();
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String itemName = (String) item.getTitle();
        // Handles the help item by title in the same way as QrcodeActivity.
        if (itemName.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(Rc4Activity.this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }
}
