/*
 * Settings screen with three switches. The first two mirror string flags in a SharedPreferences
 * store and flip them when tapped. The store is kept in a static field so other code can read it
 * once this activity has run. The third switch shows whether a file is absent: before Android R it
 * checks a plain file path, and from R on it goes through a DocumentTreeManager. Turning that
 * switch on deletes the file after a confirmation.
 */
package com.taltedex.toolbox.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivitySettingsAppBinding;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FileUtils;
import app.util.DocumentTreeManager;
import app.util.BuildHelper;

public class SettingsApp extends AppCompatActivity {
    private ActivitySettingsAppBinding binding;
    /**
     * Assigned in onCreate, so it stays null until this activity has been created.
     */
    public static SharedPreferences sp;
    private DocumentTreeManager dataTools;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySettingsAppBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        SettingsApp.sp = this.getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);
        // Handles the file check and deletion through a document tree on Android R and later.
        this.dataTools = new DocumentTreeManager(this, 11);
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.statusBarColor(R.color.appbarColor);
        barHelper.navigationBarColor(R.color.backgroundColor);
        barHelper.fitsSystemWindows(true);
        barHelper.init();
        this.binding.toolBar.setTitle(StringHelper.decodeValue(""));
        this.setSupportActionBar(this.binding.toolBar);
        Objects.requireNonNull(this.getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar()
                .setHomeButtonEnabled(true);
        this.binding.toolBar.setNavigationOnClickListener(
                v -> this.onBackPressed()
        );
        // The switch starts on only when the stored value equals the decoded comparison string. A
        // missing key falls back to the decoded default.
        if (SettingsApp.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                .equals(StringHelper.decodeValue(""))) {
            this.binding.switch1.setChecked(true);
        } else {
            this.binding.switch1.setChecked(false);
        }
        if (SettingsApp.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                .equals(StringHelper.decodeValue(""))) {
            this.binding.switch2.setChecked(true);
        } else {
            this.binding.switch2.setChecked(false);
        }
        // The switch is set on only when the file does not exist. When the file exists, the switch
        // is left as the layout set it.
        if (!BuildHelper.isAndroidROrLater()) {
            if (!FileUtils.fileExists(new File(BuildHelper.getFilePath()))) {
                this.binding.switch3.setChecked(true);
            }
        } else {
            if (!this.dataTools.isExistingFile(BuildHelper.getTreeDirectory(), BuildHelper.getFileName())) {
                this.binding.switch3.setChecked(true);
            }
        }
        this.binding.switch1.setOnClickListener(
                v -> {
                    // Each tap writes one of two decoded values, chosen by whether the current
                    // value matches, so repeated taps alternate the stored flag.
                    if (SettingsApp.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                            .equals(StringHelper.decodeValue(""))) {
                        SettingsApp.sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                                .apply();
                    } else {
                        SettingsApp.sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                                .apply();
                    }
                }
        );
        // Uses the same alternating write as the first switch, on its own preference key.
        this.binding.switch2.setOnClickListener(
                v -> {
                    if (SettingsApp.sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                            .equals(StringHelper.decodeValue(""))) {
                        SettingsApp.sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                                .apply();
                    } else {
                        SettingsApp.sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                                .apply();
                    }
                }
        );
        // The switch only changes state after the user confirms in the dialog.
        this.binding.switch3.setOnClickListener(
                v -> {
                    // A CompoundButton has already toggled itself when its click listener runs, so
                    // isOpen is the state the user is asking for.
                    boolean isOpen = this.binding.switch3.isChecked();
                    Log.e(StringHelper.decodeValue(""), String.valueOf(isOpen));
                    // Turning the switch off is refused: it is set back on and an information
                    // dialog is shown.
                    if (!isOpen) {
                        this.binding.switch3.setChecked(true);
                        new AlertDialog.Builder(this)
                                .setTitle(StringHelper.decodeValue(""))
                                .setMessage(StringHelper.decodeValue(""))
                                .setPositiveButton(
                                        StringHelper.decodeValue(""),
                                        (dialog, which) -> dialog.dismiss()
                                )
                                .show();
                    } else {
                        // Turning the switch on is undone at once and redone only when the
                        // positive button deletes the file. A cancelled dialog therefore leaves
                        // the switch off and the file in place.
                        this.binding.switch3.setChecked(false);
                        new AlertDialog.Builder(this)
                                .setTitle(StringHelper.decodeValue(""))
                                .setMessage(StringHelper.decodeValue(""))
                                .setPositiveButton(
                                        StringHelper.decodeValue(""),
                                        (dialog, which) -> {
                                            // The same version split used for the initial check
                                            // chooses between deleting by path and deleting
                                            // through the document tree.
                                            if (!BuildHelper.isAndroidROrLater()) {
                                                FileUtils.deleteFile(new File(BuildHelper.getFilePath()));
                                            } else {
                                                this.dataTools.deleteFile(BuildHelper.getTreeDirectory(), BuildHelper.getFileName());
                                            }
                                            this.binding.switch3.setChecked(true);
                                            dialog.dismiss();
                                        }
                                )
                                .setNegativeButton(
                                        StringHelper.decodeValue(""),
                                        (dialog, which) -> dialog.dismiss()
                                )
                                .show();
                    }
                }
        );
    }
}
