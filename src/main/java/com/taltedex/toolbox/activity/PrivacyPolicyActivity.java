/*
 * Shows a consent screen with two text links, a decline button and an accept button. onCreate
 * opens a private SharedPreferences file into the static sp field. Each link reads three stored
 * values from it, joins them with two decoded separators and opens BrowserJsActivity with the
 * result as an extra. Declining just finishes, while accepting writes a value into the same
 * preferences and moves on to MainHomeActivity. The click handlers use sp, so they rely on
 * onCreate having assigned it first.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.MainHomeActivity;
import com.taltedex.toolbox.databinding.ActivityPrivacyPolicyBinding;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public class PrivacyPolicyActivity extends AppCompatActivity {
    /**
     * Being static, it is shared by every instance and stays assigned after this activity is
     * destroyed. It is reassigned on each onCreate.
     */
    public static SharedPreferences sp;
    private ActivityPrivacyPolicyBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        sp = binding.getRoot().getContext().getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);
        setContentView(binding.getRoot());
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        binding.yhxy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Each getString falls back to a decoded default when its key is missing, so the
                // joined string is built even before any values are stored.
                intent.putExtra(StringHelper.decodeValue(""), sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
                intent.setClass(PrivacyPolicyActivity.this, BrowserJsActivity.class);
                startActivity(intent);
            }
        });
        binding.yszc.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Built the same way as the link above; which stored values it uses depends on the
                // decoded keys in this line.
                intent.putExtra(StringHelper.decodeValue(""), sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("") + sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
                intent.setClass(PrivacyPolicyActivity.this, BrowserJsActivity.class);
                startActivity(intent);
            }
        });
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads through sp see the value even if the write is still
                // pending.
                sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).apply();
                startActivity(new Intent(getApplicationContext(), MainHomeActivity.class));
                // Finishing removes this screen from the back stack, so pressing back in
                // MainHomeActivity does not return here.
                finish();
            }
        });
    }
}
