/*
 * Shows a text that arrives as a string extra of the launching Intent. A floating button starts an
 * activity for a decoded action and a URI built from three decoded strings. The help menu item is
 * matched by its title text, not its id, and opens a message dialog. All decoding goes through
 * StringHelper, so the shown text and targets depend only on those decoded values.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityDebugBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

public class DebugActivity extends AppCompatActivity {

	private ActivityDebugBinding binding;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		binding = ActivityDebugBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ImmersionBar immersionBar = ImmersionBar.with(this); 
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		
		
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(view->{
			onBackPressed();
		});
		// getStringExtra returns null when the extra is absent, and the TextView then shows empty
		// text.
		binding.text.setText(getIntent().getStringExtra(StringHelper.decodeValue("")));
		binding.fab.setOnClickListener(view->{
			// The URI is built by nesting concat calls over three decoded parts and is passed to
			// Uri.parse, along with a decoded Intent action.
			startActivity(new Intent(StringHelper.decodeValue("") , Uri.parse(StringHelper.decodeValue("").concat(StringHelper.decodeValue("").concat(StringHelper.decodeValue(""))))));
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The title is cast to String and compared by text, so the menu resource's title must be a
		// plain string that matches the decoded value.
		String configItem = (String)item.getTitle();
		 
		if (configItem.equals(StringHelper.decodeValue(""))) {
			AppUtils.showMessageDialog(DebugActivity.this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		
		return super.onOptionsItemSelected(item);
	}
}
