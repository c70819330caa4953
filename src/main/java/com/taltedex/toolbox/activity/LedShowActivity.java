/*
 * Shows a full-screen scrolling text display set up entirely from the launching Intent's extras:
 * content, text colour, text size, scroll speed and background colour. Each numeric extra falls
 * back to a default when it is absent. System bars are hidden before the view is configured.
 */
package com.taltedex.toolbox.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityLedShowBinding;

import app.strings.StringHelper;

public class LedShowActivity extends AppCompatActivity{
	private ActivityLedShowBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLedShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hiding the bars and enabling fullScreen lets the display cover the whole screen; nothing
        // takes effect until init() runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();

        binding.mv.setContent(getIntent().getStringExtra(StringHelper.decodeValue("")));
        binding.mv.setTextColor(getIntent().getIntExtra(StringHelper.decodeValue(""), Color.BLACK));
        binding.mv.setTextSize(getIntent().getIntExtra(StringHelper.decodeValue(""),120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(StringHelper.decodeValue(""), 12));
        // This fallback background is the same value LedTextActivity starts its backColor field
        // with.
        binding.mv.setBackgroundColor(getIntent().getIntExtra(StringHelper.decodeValue(""), -1118482));
    }
}
