package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.taltedex.toolbox.databinding.ActivityPictureHideBinding;

import java.util.Objects;

import app.strings.StringHelper;
import app.util.SeekHelper;
import listener.PictureHideSeekListener;

/** Fades a picked picture out as the slider moves: at the end it is hidden. */
public class PictureHideActivity extends AppCompatActivity {

    private static final int PICK = 1;

    ActivityPictureHideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPictureHideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.seekbar.setOnSeekBarChangeListener(new SeekHelper(new PictureHideSeekListener(new HideCallback(this))));
        binding.pick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            Uri picture = data.getData();
            Glide.with(this).load(picture).into(binding.image);
        }
    }

    /** Applies the slider's fraction: the picture's opacity falls as the hidden share rises. */
    public static class HideCallback {

        private final PictureHideActivity activity;

        public HideCallback(PictureHideActivity activity) {
            this.activity = activity;
        }

        public static void onProgress(HideCallback callback, float progress) {
            callback.activity.binding.image.setAlpha(1f - progress);
            callback.activity.binding.value.setText(Math.round(progress * 100) + "%");
        }
    }
}
