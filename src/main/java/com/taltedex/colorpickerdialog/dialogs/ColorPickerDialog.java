/*
 * A dialog fragment for picking a colour, set up through chained with-methods before it is shown.
 * onCreateDialog builds the view each time: a swatch click replaces the colour's RGB and keeps its
 * alpha, while the slider replaces only the alpha. Both refresh the preview and the hex label
 * through showColor. The color field is the only state they share, and OK passes its current value
 * to the listener.
 */
package com.taltedex.colorpickerdialog.dialogs;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.taltedex.colorpickerdialog.adapters.PresetColorAdapter;
import com.taltedex.toolbox.databinding.ColorpickerDialogBinding;

import java.util.Locale;

import color.ColorUtils;
import picker.ColorPickListener;
import picker.PickerTheme;
import util.DisplayUtils;

/**
 * The colour picker: a grid of preset swatches, an opacity slider when alpha is enabled, and a preview
 * of the colour with its hex code; OK hands the colour to the listener.
 */
public class ColorPickerDialog extends AppCompatDialogFragment implements PickerTheme {

    private String title;
    private int theme;
    private boolean alphaEnabled;
    @ColorInt
    private int color = Color.BLACK;
    private int[] presets = new int[0];
    private float cornerRadius;
    private ColorPickListener<ColorPickerDialog> listener;

    public ColorPickerDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialog withTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public ColorPickerDialog withAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
        return this;
    }

    public ColorPickerDialog withColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog withPresets(int... presets) {
        this.presets = presets;
        return this;
    }

    /** The dialog's corner radius in dp. */
    public ColorPickerDialog withCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ColorPickerDialog withListener(ColorPickListener<ColorPickerDialog> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int requestTheme() {
        return theme;
    }

    @Override
    public int requestCornerRadiusPx() {
        // Converts the dp radius set by withCornerRadius into pixels for the background shape.
        return DisplayUtils.dpToPx(cornerRadius);
    }

    @Override
    public boolean requestRetainInstance() {
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), requestTheme());
        ColorpickerDialogBinding binding = ColorpickerDialogBinding.inflate(LayoutInflater.from(builder.getContext()));

        PresetColorAdapter adapter = new PresetColorAdapter(presets);
        // The adapter gets the colour with full alpha, e.g. 0x80FF0000 is passed as 0xFFFF0000.
        adapter.setColor(color | 0xFF000000);
        adapter.withListener((picker, preset) -> {
            // A swatch sets only RGB: with alpha 0x80 and preset 0xFF00FF00 the colour becomes
            // 0x8000FF00.
            color = (color & 0xFF000000) | (preset & 0x00FFFFFF);
            showColor(binding);
        });
        binding.presets.setLayoutManager(new GridLayoutManager(builder.getContext(), 5));
        binding.presets.setAdapter(adapter);

        binding.alpha.setVisibility(alphaEnabled ? SeekBar.VISIBLE : SeekBar.GONE);
        // Set before the listener is attached, so the starting value does not go back through
        // onProgressChanged.
        binding.alpha.setProgress(Color.alpha(color));
        binding.alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the top byte: 128 applied to 0xFF336699 gives 0x80336699.
                color = (progress << 24) | (color & 0x00FFFFFF);
                showColor(binding);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Without the slider the colour must be opaque, so any alpha given to withColor is dropped
        // here, after the slider was already set from it.
        if (!alphaEnabled) {
            color |= 0xFF000000;
        }
        showColor(binding);

        MaterialShapeDrawable background = new MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setAllCornerSizes(requestCornerRadiusPx()).build());
        // The rounded background replaces the dialog's default one and is filled with the theme's
        // colorSurface.
        background.setFillColor(ColorStateList.valueOf(ColorUtils.resolveThemeColor(
                builder.getContext(), com.google.android.material.R.attr.colorSurface, Color.WHITE)));
        return builder.setTitle(title)
                .setView(binding.getRoot())
                .setBackground(background)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The pick is reported only on OK and only when a listener was set; Cancel
                    // just closes the dialog.
                    if (listener != null) {
                        listener.onColorPicked(this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showColor(ColorpickerDialogBinding binding) {
        binding.preview.setColor(color);
        // Shows all eight hex digits in upper case with alpha first, e.g. 0x80336699 shows as
        // #80336699; Locale.ROOT keeps the digits ASCII.
        binding.hex.setText(String.format(Locale.ROOT, "#%08X", color));
    }
}
