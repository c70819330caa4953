/*
 * Sends the text from one input field to a remote service and shows the parsed reply in a result
 * card. A floating button validates the field, checks the network, shows a loading dialog and
 * calls RequestParams.sendRequest. The callback dismisses that dialog and then either fills two
 * text views from a JSON object or shows an error dialog. Emptying the input hides the card again.
 * Unlike the activities built on BaseActivity, this one inflates and sets its binding itself in
 * onCreate.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityRubbishBinding;
import com.ztaxx.ztaxx.R;

import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import app.util.RequestParams;
import util.AppUtils;
import dialog.DialogHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RubbishActivity extends AppCompatActivity {
    private ActivityRubbishBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRubbishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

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
        binding.toolBar.setNavigationOnClickListener( view -> onBackPressed());

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty field hides the card; changing the text to something else leaves
                // the previous result visible.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())){
                    TransitionManager.beginDelayedTransition(binding.srl, new AutoTransition());
                    binding.cardview1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.fab.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else if (!AppUtils.isNetworkUnavailable()) {
                AppUtils.showLoadingDialog(RubbishActivity.this);
                RequestParams requestParams = new RequestParams(RubbishActivity.this);
                // The second argument is a decoded prefix with the field text appended directly,
                // and the third argument is an empty string.
                requestParams.sendRequest(StringHelper.decodeValue(""), StringHelper.decodeValue("") + binding.textInputEditText.getText(), "", new RequestParams.RequestCallback() {
                    @Override
                    public void onSuccess(String tag, String response, HashMap<String, Object> responseHeaders) {
                        // The dialog is dismissed first, through the static AppUtils.loadingDialog
                        // that showLoadingDialog set, so it closes even when parsing below fails.
                        AppUtils.loadingDialog.dismiss();
                        try {
                            // The reply is parsed into a map of untyped values, so nested values
                            // arrive as Gson's default types, for example numbers as Double.
                            HashMap<String, Object> jsonobj = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());

                            TransitionManager.beginDelayedTransition(binding.srl, new AutoTransition());
                            binding.cardview1.setVisibility(View.VISIBLE);
                            // A key missing from the map yields null, which the concatenation
                            // shows as the text "null".
                            binding.textview1.setText(jsonobj.get(StringHelper.decodeValue("")) + StringHelper.decodeValue("") + jsonobj.get(StringHelper.decodeValue("")));
                            String input = String.valueOf(jsonobj.get(StringHelper.decodeValue("")));
                            // The replacements run in order: text matching the first decoded
                            // marker becomes a blank line before the second marker is turned into
                            // a single line break. A missing key here gives the string "null" from
                            // String.valueOf.
                            binding.textview2.setText(input.replace(StringHelper.decodeValue(""), "\n\n").replace(StringHelper.decodeValue(""), "\n"));
                        } catch (JsonSyntaxException e) {
                            // A malformed reply is only logged, and the card keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String tag, String error) {
                        AppUtils.loadingDialog.dismiss();
                        // The error string from the callback is shown unchanged in an error
                        // dialog.
                        DialogHelper.error(RubbishActivity.this, error, 0, true).show();
                    }
                });
            }
        });
    }
}
