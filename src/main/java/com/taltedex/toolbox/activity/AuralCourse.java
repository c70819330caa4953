/*
 * Shows a landscape screen with four buttons, and each one opens a scaled Material dialog built
 * from its own view binding. In the jbSb and qsSb dialogs, every button plays one fixed decoded
 * sound through the shared soundPlayer. In the jbXl and qsXl dialogs, a button picks a random row
 * of a two-column table and plays a sound whose name is built from that row's first entry. It then
 * offers a follow-up dialog that shows the row's second entry. The single soundPlayer serves every
 * dialog and is released in onDestroy, and onResume requests landscape each time the screen comes
 * back.
 */
package com.taltedex.toolbox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityAuralCourseBinding;
import com.taltedex.toolbox.databinding.DialogAuralCourseJbSbBinding;
import com.taltedex.toolbox.databinding.DialogAuralCourseJbXlBinding;
import com.taltedex.toolbox.databinding.DialogAuralCourseQsSbBinding;
import com.taltedex.toolbox.databinding.DialogAuralCourseQsXlBinding;
import com.ztaxx.ztaxx.R;

import java.util.Random;

import app.strings.StringHelper;

import app.util.SoundPlayer;

public class AuralCourse extends AppCompatActivity {

    /**
     * Inflated in onCreate, and every click listener reaches its buttons through it, so it must be
     * set before any listener is attached.
     */
    private ActivityAuralCourseBinding binding;
    /**
     * Shared by every dialog button on this screen, so sounds started from any dialog all go
     * through one player, and its player field is what onDestroy releases.
     */
    public SoundPlayer soundPlayer = new SoundPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and made the content view first, because all the listeners below
        // are attached to views taken from this binding.
        binding = ActivityAuralCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Dark status-bar icons over the TsBw_purple colour and appbarColor for the navigation
        // bar; none of these settings take effect until init() is called at the end.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.TsBw_purple);
        bar.navigationBarColor(R.color.appbarColor);
        bar.fitsSystemWindows(true);
        bar.init();

        binding.close.setOnClickListener(v -> finish());
        // Each tap builds a new binding and a new dialog, so the button listeners below belong to
        // that dialog's views only and are attached again on every opening.
        binding.jbSb.setOnClickListener(v -> {
            DialogAuralCourseJbSbBinding dialogBinding = DialogAuralCourseJbSbBinding.inflate(LayoutInflater.from(this));
            // 创建提示框
            AlertDialog  dialog = new MaterialAlertDialogBuilder(this)
                    .setView(dialogBinding.getRoot())
                    .create();
            dialog.show();

            // The width is changed after show(), so it is applied to the window the dialog already
            // has, while the height is left as the dialog set it.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            final DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            // Integer division runs first: on a 1080-pixel-wide screen, 1080 / 10 = 108 and 108 *
            // 9 = 972, so the dialog takes 90% of the width; the remainder is dropped, so 1085
            // pixels also gives 972.
            params.width = outMetrics.widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

            // Each of the ten buttons plays its own decoded sound through the shared soundPlayer,
            // with the activity passed as context.
            dialogBinding.qianFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.houFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.zuoFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.youFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.fangNei.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.fangWai.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.fanQiang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.tongLou.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.louShang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.louXia.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
        });
        // Same dialog setup as jbSb, but narrower at 60% of the screen width: 1080 pixels gives
        // 108 * 6 = 648.
        binding.jbXl.setOnClickListener(v -> {
            DialogAuralCourseJbXlBinding dialogBinding = DialogAuralCourseJbXlBinding.inflate(LayoutInflater.from(this));
            // 创建提示框
            AlertDialog  dialog = new MaterialAlertDialogBuilder(this)
                    .setView(dialogBinding.getRoot())
                    .create();
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            final DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            params.width = outMetrics.widthPixels / 10 * 6;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

            // One quiz round: each tap rebuilds the ten-row table, plays the sound of one randomly
            // chosen row and then asks whether to reveal the answer.
            dialogBinding.jbXl.setOnClickListener(view -> {
                // Column 0 of a row is used to build the sound name and column 1 is shown as the
                // answer; rows can be added without other changes because the index below is drawn
                // from arr.length.
                String[][] arr = {{StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")}};

                Random random = new Random();
                // nextInt(10) yields 0 to 9, so any row can be drawn and the index stays in
                // bounds, and the same index serves both the sound and the answer, which keeps
                // them matched.
                int index = random.nextInt(arr.length);
                // The sound name is column 0 of the chosen row, placed between a fixed decoded
                // prefix and suffix.
                String sound = StringHelper.decodeValue("")+arr[index][0]+StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
                // The prompt appears right after playback starts; its positive button closes it
                // and opens a second dialog, and its negative button only closes it.
                new AlertDialog.Builder(this)
                        .setTitle(StringHelper.decodeValue(""))
                        .setMessage(StringHelper.decodeValue(""))
                        .setPositiveButton(StringHelper.decodeValue(""), (dialog1, which) -> {
                            dialog1.dismiss();
                            // arr and index are captured from the enclosing tap, so the answer
                            // shown is the one for the sound just played.
                            new AlertDialog.Builder(this)
                                    .setTitle(StringHelper.decodeValue(""))
                                    .setMessage(arr[index][1])
                                    .setPositiveButton(StringHelper.decodeValue(""), (dialog11, which1) -> {
                                        dialog11.dismiss();
                                    })
                                    .show();
                        })
                        .setNegativeButton(StringHelper.decodeValue(""), (dialog2, which) -> {
                            dialog2.dismiss();
                        })
                        .show();
            });
        });
        // Same 90%-width dialog as jbSb, with eight buttons that each play one fixed decoded
        // sound.
        binding.qsSb.setOnClickListener(v -> {
            DialogAuralCourseQsSbBinding dialogBinding = DialogAuralCourseQsSbBinding.inflate(LayoutInflater.from(this));
            // 创建提示框
            AlertDialog  dialog = new MaterialAlertDialogBuilder(this)
                    .setView(dialogBinding.getRoot())
                    .create();
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            final DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            params.width = outMetrics.widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

            dialogBinding.qianFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.houFang.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.zuoQian.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.zuoHou.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.youQian.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.youHou.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.gaoChu.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
            dialogBinding.diChu.setOnClickListener(v1 -> {
                String sound = StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
            });
        });
        // Same flow as jbXl at 60% width, but its table has eight rows, so nextInt(arr.length)
        // yields 0 to 7.
        binding.qsXl.setOnClickListener(v -> {
            DialogAuralCourseQsXlBinding dialogBinding = DialogAuralCourseQsXlBinding.inflate(LayoutInflater.from(this));
            // 创建提示框
            AlertDialog  dialog = new MaterialAlertDialogBuilder(this)
                    .setView(dialogBinding.getRoot())
                    .create();
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            final DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            params.width = outMetrics.widthPixels / 10 * 6;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

            dialogBinding.qsXl.setOnClickListener(view -> {
                String[][] arr = {{StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")},
                        {StringHelper.decodeValue(""), StringHelper.decodeValue("")}};

                Random random = new Random();
                int index = random.nextInt(arr.length);
                // Built exactly as in jbXl: a decoded prefix, then column 0 of the chosen row,
                // then a decoded suffix.
                String sound = StringHelper.decodeValue("")+arr[index][0]+StringHelper.decodeValue("");
                soundPlayer.play(AuralCourse.this,sound);
                new AlertDialog.Builder(this)
                        .setTitle(StringHelper.decodeValue(""))
                        .setMessage(StringHelper.decodeValue(""))
                        .setPositiveButton(StringHelper.decodeValue(""), (dialog1, which) -> {
                            dialog1.dismiss();
                            new AlertDialog.Builder(this)
                                    .setTitle(StringHelper.decodeValue(""))
                                    .setMessage(arr[index][1])
                                    .setPositiveButton(StringHelper.decodeValue(""), (dialog11, which1) -> {
                                        dialog11.dismiss();
                                    })
                                    .show();
                        })
                        .setNegativeButton(StringHelper.decodeValue(""), (dialog2, which) -> {
                            dialog2.dismiss();
                        })
                        .show();
            });
        });
    }

    // the sound still playing stops with the screen
    @Override
    public void onDestroy() {
        // The null check covers the case where soundPlayer holds no player, and the release runs
        // before super.onDestroy().
        if (soundPlayer.player != null) {
            soundPlayer.player.release();
        }
        super.onDestroy();
    }

    /**
     * 强制横屏
     */
    @Override
    public void onResume() {
        // Checked on every resume, so landscape is requested again if the requested orientation
        // changed while the screen was away; setRequestedOrientation is called only when the
        // current request differs, so an identical request is never repeated.
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

}
