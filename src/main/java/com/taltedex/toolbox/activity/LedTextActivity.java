/*
 * Lets the user compose a scrolling-text display, preview it live in the mv view, then open
 * LedShowActivity with the chosen settings. Text edits, colour picks and seekbar releases each
 * push their change straight into the preview. The picked colours are also kept in the textColor
 * and backColor fields, since the preview view is never read back. Pressing the button checks that
 * the text is non-empty, then packs the text, both colours and both seekbar progress values into
 * the Intent. The options menu can open a help dialog.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.databinding.ActivityLedTextBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LedTextActivity extends AppCompatActivity {
	private ActivityLedTextBinding binding;
	/**
	 * These fields seed each picker's starting colour and are sent as extras on launch.
	 */
	private int textColor = Color.BLACK;
	private int backColor = -1118482;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLedTextBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();

		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		// requireNonNull fails fast here, so the next line can use the action bar without a check.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

		// The preview starts with placeholder content and the seekbars' initial progress, so it
		// reflects the settings before the user changes anything.
		binding.mv.setContent(StringHelper.decodeValue(""));
		binding.mv.setTextColor(textColor);
		// Preview text size is half of the first seekbar's progress
		binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
		binding.mv.setTextSpeed( binding.seekbar2.getProgress());
		binding.mv.setBackgroundColor(backColor);

		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s,int start,int count,int after) {
				// Typing clears any empty-text error that the button handler set earlier.
				binding.textInputLayout.setErrorEnabled(false);
				}
			@Override
			public void onTextChanged(CharSequence s,int start,int before,int count) {
				}
			@Override
			public void afterTextChanged(Editable editable) {
				// Each edit replaces the preview content with the whole current text.
				binding.mv.setContent(editable.toString());
				}
		});

		binding.selectColor1.setOnClickListener((v) -> {
			// Alpha is enabled, so the chosen colour may be translucent. The text and background
			// pickers share the same preset list.
			new ColorPickerDialog()
					.withTitle(StringHelper.decodeValue(""))
					.withTheme(R.style.ColorPickerDialog)
					.withAlphaEnabled(true)
					.withColor(textColor)
					.withPresets(
							0xfff44336,
							0xffe91e63,
							0xff9c27b0,
							0xff673ab7,
							0xff3f51b5,
							0xff2196f3,
							0xff03a9f4,
							0xff00bcd4,
							0xff009688,
							0xff4caf50,
							0xff8bc34a,
							0xffcddc39,
							0xffffeb3b,
							0xffffc107,
							0xffff9800,
							0xffff5722,
							0xff795548,
							0xff9e9e9e,
							0xff607d8b)
					.withCornerRadius(16.0f)
					.withListener((pickerView, color) -> {
						// The text colour swatch and the preview are updated together with the
						// field, so all three stay in step.
						textColor = color;
						binding.textColor.setBackgroundColor(textColor);
						binding.mv.setTextColor(textColor);
					}).show(getSupportFragmentManager(), StringHelper.decodeValue(""));
		});

		binding.selectColor2.setOnClickListener((v) -> {
			new ColorPickerDialog()
					.withTitle(StringHelper.decodeValue(""))
					.withTheme(R.style.ColorPickerDialog)
					.withAlphaEnabled(true)
					.withColor(backColor)
					.withPresets(
							0xfff44336,
							0xffe91e63,
							0xff9c27b0,
							0xff673ab7,
							0xff3f51b5,
							0xff2196f3,
							0xff03a9f4,
							0xff00bcd4,
							0xff009688,
							0xff4caf50,
							0xff8bc34a,
							0xffcddc39,
							0xffffeb3b,
							0xffffc107,
							0xffff9800,
							0xffff5722,
							0xff795548,
							0xff9e9e9e,
							0xff607d8b)
					.withCornerRadius(16.0f)
					.withListener((pickerView, color) -> {
						// The background swatch, the preview and the field are updated together,
						// as in the text colour picker.
						backColor = color;
						binding.backColor.setBackgroundColor(backColor);
						binding.mv.setBackgroundColor(backColor);
					}).show(getSupportFragmentManager(), StringHelper.decodeValue(""));
		});
		binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener ()	{
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				}
			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
				}
			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				// onProgressChanged does nothing, so size changes only when the thumb is released.
				// Progress 120, for example, gives a preview size of 60.
				binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
				}
			});

		binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener ()	{
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				}
			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
				}
			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				// Speed is passed as the raw progress value, unlike size.
				binding.mv.setTextSpeed(binding.seekbar2.getProgress());
				}
			});

		binding.button.setOnClickListener(v -> {
			// TextUtils.isEmpty treats null and zero-length text alike. Text made only of spaces
			// still passes.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				binding.textInputLayout.setError(StringHelper.decodeValue(""));
				binding.textInputLayout.setErrorEnabled(true);
				} else {
				Intent intent = new Intent(this, LedShowActivity.class);
				// The extras are the text, background colour, text colour, speed progress and size
				// progress, all taken from current state at the moment of the click.
				intent.putExtra(StringHelper.decodeValue(""), String.valueOf(binding.textInputEditText.getText()));
				intent.putExtra(StringHelper.decodeValue(""), backColor);
				intent.putExtra(StringHelper.decodeValue(""), textColor);
				intent.putExtra(StringHelper.decodeValue(""), binding.seekbar2.getProgress());
				intent.putExtra(StringHelper.decodeValue(""), binding.seekbar1.getProgress());
				startActivity(intent);
				}
		});
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.menu_help,menu);
	    return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    // The item is matched by its title text rather than by id. Every item, matched or not,
	    // still goes on to the default handling below.
	    String itemTitle = (String) item.getTitle();
	    if(itemTitle.equals(StringHelper.decodeValue(""))){
		AppUtils.showMessageDialog(this,StringHelper.decodeValue(""),
			StringHelper.decodeValue(""));
	    }
	    return super.onOptionsItemSelected(item);
    }
}
