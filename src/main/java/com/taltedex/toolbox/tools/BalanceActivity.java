/*
 * Builds a screen of remotely loaded images with an amount label the user can edit. onCreate
 * inflates the view binding, configures the system bars, loads sixteen images through Glide and
 * wires two clicks: money opens FHFUserName's input dialog and a1 closes the activity. The dialog
 * validates its own text field. On a non-empty entry it writes a decoded prefix plus the entered
 * text into moneyA and shows a success message.
 */
package com.taltedex.toolbox.tools;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityBalanceBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

import dialog.DialogHelper;

@SuppressWarnings("ALL")
public class BalanceActivity extends AppCompatActivity {

    private ActivityBalanceBinding binding;
    public static SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBalanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // sp is static and is replaced on each onCreate with preferences opened under a decoded
        // name in private mode.
        sp = binding.getRoot().getContext().getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);


        // The ImmersionBar settings are collected on the builder and only take effect when init()
        // runs last; fitsSystemWindows(true) keeps content from being drawn under the bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.SelectedBackColor);
        immersionBar.navigationBarColor(R.color.SelectedBackColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        // The first three targets are found with findViewById and cast to ImageView, so those ids
        // must name ImageViews in the inflated layout.
        Glide.with(this).load(StringHelper.decodeValue("")).skipMemoryCache(true).apply(new RequestOptions()).into((ImageView) findViewById(R.id.a1));
        Glide.with(this).load(StringHelper.decodeValue("")).skipMemoryCache(true).apply(new RequestOptions()).into((ImageView) findViewById(R.id.a2));
        Glide.with(this).load(StringHelper.decodeValue("")).skipMemoryCache(true).apply(new RequestOptions()).into((ImageView) findViewById(R.id.sfk));
        Glide.with(this).load(StringHelper.decodeValue("")).skipMemoryCache(true).apply(new RequestOptions()).into(binding.qb);

        // The remaining twelve images go through setImg, which applies the same Glide options as
        // the four calls above.
        setImg(binding.xykhd, StringHelper.decodeValue(""));
        setImg(binding.lct, StringHelper.decodeValue(""));
        setImg(binding.sjcz, StringHelper.decodeValue(""));
        setImg(binding.shjf, StringHelper.decodeValue(""));
        setImg(binding.qbcz, StringHelper.decodeValue(""));
        setImg(binding.csfw, StringHelper.decodeValue(""));
        setImg(binding.txgy, StringHelper.decodeValue(""));
        setImg(binding.yljk, StringHelper.decodeValue(""));
        setImg(binding.cxfw, StringHelper.decodeValue(""));
        setImg(binding.hcpjp, StringHelper.decodeValue(""));
        setImg(binding.ddcx, StringHelper.decodeValue(""));
        setImg(binding.cs, StringHelper.decodeValue(""));

        // money opens the amount dialog, while a1, one of the images loaded above, acts as a back
        // control by finishing the activity.
        binding.money.setOnClickListener(v -> FHFUserName());
        binding.a1.setOnClickListener(v -> finish());
    }

    /**
     * 封装设置图片函数
     */
    public void setImg(ImageView id, String path) {
        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this load, so each call
        // decodes the image again from the disk cache or the network; the empty RequestOptions
        // adds no settings.
        Glide.with(this).load(path).skipMemoryCache(true).apply(new RequestOptions()).into(id);
    }

    @SuppressLint("")
    private void FHFUserName() {
        // Both buttons get null listeners here because their real handlers are attached in the
        // show listener. A listener given to the builder would always dismiss the dialog, leaving
        // no way to keep it open on invalid input.
        AlertDialog mDialog = new MaterialAlertDialogBuilder(BalanceActivity.this).setPositiveButton(StringHelper.decodeValue(""), null).setNegativeButton(StringHelper.decodeValue(""), null).create();
        mDialog.setTitle(StringHelper.decodeValue(""));
        mDialog.setMessage(StringHelper.decodeValue(""));
        View contentView = View.inflate(BalanceActivity.this, R.layout.dialog_edit, null);
        mDialog.setView(contentView);
        TextInputLayout textInputLayout = contentView.findViewById(R.id.textInputLayout);
        TextInputEditText textInputEditText = contentView.findViewById(R.id.textInputEditText);
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        textInputLayout.setHint(StringHelper.decodeValue(""));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears a previously shown error before the text changes.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // getButton only returns the buttons once the dialog is shown, which is why the click
        // handlers are set inside this listener.
        mDialog.setOnShowListener(dialog -> {
            Button positive = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positive.setOnClickListener(v -> {
                // Empty text keeps the dialog open and shows a decoded error message on the input
                // layout.
                if (TextUtils.isEmpty(textInputEditText.getText())) {
                    textInputLayout.setError(StringHelper.decodeValue(""));
                    textInputLayout.setErrorEnabled(true);
                } else {
                    mDialog.dismiss();
                    // The label receives a decoded prefix followed by the raw input with no
                    // numeric check, so whatever was typed is shown as entered.
                    binding.moneyA.setText(StringHelper.decodeValue("") + textInputEditText.getText());
                    DialogHelper.success(v.getContext(), StringHelper.decodeValue(""), 0, true).show();
                }
            });
            negative.setOnClickListener(v -> mDialog.dismiss());
        });

        mDialog.show();
        // Window attributes are changed after show(), once the dialog window exists. The width
        // uses integer division first: on a 1080-pixel screen 1080 / 10 * 9 gives 972, and 1085
        // pixels also gives 972 because the remainder is dropped.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

}
