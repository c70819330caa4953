/*
 * Provides a screen that restyles text typed by the user. A second field offers a dropdown of ten
 * style labels, and a button rewrites the input according to the chosen label and shows the result
 * in a card. initActivity wires everything once: system bars and toolbar, error-clearing watchers
 * on both fields, the dropdown adapter and its rounded background, and click handlers for
 * clearing, converting and copying. The converted text lives only in the card's text view, which
 * the copy handler reads. An options menu adds a help entry that opens a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivitySpecialBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

/**
 * Every view is reached through the inherited binding field, typed here as ActivitySpecialBinding.
 */
public class SpecialActivity extends BaseActivity<ActivitySpecialBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status bar icons over the app bar color, and fitsSystemWindows so content is not
        // drawn under the bars; init() applies the settings collected on the builder, so it must
        // come last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        // requireNonNull fails fast with a NullPointerException if setSupportActionBar did not
        // install an action bar; the next line calls getSupportActionBar again without a check and
        // relies on this one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toolbar's up arrow behaves like the system back button.
        binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());
        // Clears the empty-input error as soon as the user starts editing, so the message set by
        // button2 does not linger while typing.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same error reset for the style field's layout.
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
        // Ten labels for the dropdown. The convert handler compares the selected text against
        // labels decoded the same way, so this list and those comparisons must change together.
        String[] style = {
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue(""),
                StringHelper.decodeValue("")};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, style);
        // Gives the dropdown popup 12dp rounded corners on every side. The instanceof check
        // matters because only a MaterialShapeDrawable takes a fill color and shape model; any
        // other background keeps its default look.
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel().toBuilder();
        builder.setAllCorners(0, AppUtils.dpToPx(this, 12.0F));
        ShapeAppearanceModel shapeAppearanceModel = builder.build();
        Drawable dropDownDrawable = binding.textInputEditText1.getDropDownBackground();
        if (dropDownDrawable instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialDropDownDrawable = (MaterialShapeDrawable) dropDownDrawable;
            materialDropDownDrawable.setFillColor(ContextCompat.getColorStateList(this, R.color.backgroundColor));
            materialDropDownDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        binding.textInputEditText1.setAdapter(adapter);
        binding.button1.setOnClickListener(view -> {
            // beginDelayedTransition must run before the visibility change so that AutoTransition
            // captures the before state and animates the card's removal.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.textInputEditText.setText("");
            binding.card.setVisibility(View.GONE);
        });
        binding.button2.setOnClickListener(view -> {
            // Empty input (null or length zero, per TextUtils.isEmpty) shows an error and leaves
            // the card untouched; nothing is converted.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);
                // The ifs are independent rather than else-if, so every label is checked and the
                // last matching branch sets the final text. If none match, textView keeps its
                // previous content while the card is shown. Exceptions are only printed, so a
                // failure also leaves the earlier result visible.
                try {
                    // Apply the text style chosen in the dropdown to the input text
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(StringHelper.decodeValue("").concat(String.valueOf(binding.textInputEditText.getText())));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        // This style also removes every plain space after the replacement.
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")).replace(" ", ""));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(StringHelper.decodeValue(""))) {
                        // The last style removes spaces as well, then appends a decoded suffix to
                        // the result.
                        binding.textView.setText(String.valueOf(binding.textInputEditText.getText()).replace("", StringHelper.decodeValue("")).replace(" ", "").concat(StringHelper.decodeValue("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Copies whatever textView currently holds, which may come from an earlier conversion if
        // the input changed since, then shows a success dialog.
        binding.copy.setOnClickListener(view -> {
            ((ClipboardManager) view.getContext().getSystemService(StringHelper.decodeValue(""))).setPrimaryClip(ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString()));
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help menu; returning true lets the menu be displayed.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Matches the item by its title text rather than its id. The cast assumes the title is a
        // String, and a title of another CharSequence type would throw ClassCastException.
        String itemName = (String) menuItem.getTitle();
        if (itemName.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        // The result always comes from super, including for the help item.
        return super.onOptionsItemSelected(menuItem);
    }

}
