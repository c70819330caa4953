/*
 * Reads a saved boolean flag on start and opens MainActivity straight away when it is true.
 * Otherwise the user picks with one of two buttons: button1 stores false and button2 stores true,
 * and both then open MainActivity. The stored choice decides whether later launches go straight on
 * to MainActivity.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityFirstBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public class FirstActivity extends AppCompatActivity {

	private ActivityFirstBinding binding;
	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityFirstBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();

		// Private preferences file; a missing key reads as false, so a fresh install shows the two
		// buttons.
		preferences = getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);
		boolean isFirst = preferences.getBoolean(StringHelper.decodeValue(""), false);
		if (isFirst) {
			startActivity(new Intent(this, MainActivity.class));
		}
		binding.button1.setOnClickListener(v -> {
			// apply() saves asynchronously, so MainActivity starts without waiting for the write.
			preferences.edit().putBoolean(StringHelper.decodeValue(""), false).apply();
			startActivity(new Intent(this, MainActivity.class));
		});
		binding.button2.setOnClickListener(v -> {
			preferences.edit().putBoolean(StringHelper.decodeValue(""), true).apply();
			startActivity(new Intent(this, MainActivity.class));
		});
	}
}
