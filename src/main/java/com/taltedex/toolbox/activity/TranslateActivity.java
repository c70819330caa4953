package com.taltedex.toolbox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltedex.toolbox.databinding.ActivityTranslateBinding;

import java.util.Objects;

import app.strings.StringHelper;
import app.util.Translator;
import listener.TranslateResultListener;

/** Translates the typed text through the translation server. */
public class TranslateActivity extends AppCompatActivity {

    ActivityTranslateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTranslateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.translate.setOnClickListener(v -> {
            String text = String.valueOf(binding.textInputEditText.getText()).trim();
            if (text.isEmpty()) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                return;
            }
            binding.textInputLayout.setErrorEnabled(false);
            Translator.translate(this, text, new TranslateResultListener(this));
        });
    }

    public static void showTranslateResult(TranslateActivity activity, String result) {
        activity.binding.result.setText(result);
    }
}
