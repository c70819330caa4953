/*
 * Hosts a finger-drawing canvas with five tool cards (undo, redo, draw mode, eraser mode, clear)
 * and a toolbar menu for pen colour, pen size and saving the picture. Card clicks call the
 * PaletteView directly. Each menu action opens its own dialog and writes the result back to both a
 * field and the view, so the next dialog opens with the last chosen value. Saving turns the canvas
 * into a bitmap on a worker thread, hands the file to the media scanner, and shows the result on
 * the UI thread.
 */
package com.taltedex.toolbox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.databinding.ActivityDrawBinding;
import com.taltedex.toolbox.widget.PaletteView;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DrawActivity extends AppCompatActivity {
    private ActivityDrawBinding binding;
private String hbcolor= StringHelper.decodeValue("");
    /**
     * Current pen size, starting at 6. It seeds the size seek bar and changes only when that
     * dialog's positive button is pressed.
     */
    private int hbdx=6;
    /**
     * Last colour picked, starting as black, so the colour picker opens on it.
     */
    private int penColor = Color.BLACK;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityDrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All bar settings are queued on the builder and only applied by init(), so init() must
        // stay last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        //导航图标向上的操作
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // Highlights the draw card at start-up, marking drawing as the selected tool before any
        // card is tapped.
        binding.card3.setCardBackgroundColor(this.getResources().getColor(R.color.SelectedBackColor));
        binding.card1.setOnClickListener(view -> {
            binding.paletteView.undo();
        });
        binding.card2.setOnClickListener(view -> {
            binding.paletteView.redo();
        });
        // Cards 3 and 4 act as a pair: choosing one highlights it and resets the other to
        // appbarColor, so exactly one of the two looks selected.
        binding.card3.setOnClickListener(view -> {
            binding.card3.setCardBackgroundColor(this.getResources().getColor(R.color.SelectedBackColor));
            binding.card4.setCardBackgroundColor(this.getResources().getColor(R.color.appbarColor));
            binding.paletteView.setMode(PaletteView.Mode.DRAW);
        });
        binding.card4.setOnClickListener(view -> {
            binding.card4.setCardBackgroundColor(this.getResources().getColor(R.color.SelectedBackColor));
            binding.card3.setCardBackgroundColor(this.getResources().getColor(R.color.appbarColor));
            binding.paletteView.setMode(PaletteView.Mode.ERASER);
        });
        binding.card5.setOnClickListener(view -> {
            binding.paletteView.clear();
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加右上角的菜单项
        getMenuInflater().inflate(R.menu.menu_draw,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The three ids are checked with separate ifs rather than else-if; an item matches at most
        // one of them, and every item still falls through to the super call at the end.
        if (menuItem.getItemId() == R.id.penColour) {
            // Alpha is enabled, and all 19 presets are fully opaque; the listener updates both the
            // field and the view.
            new ColorPickerDialog()
                    .withTitle(StringHelper.decodeValue(""))
                    .withTheme(R.style.ColorPickerDialog)
                    .withAlphaEnabled(true)
                    .withColor(penColor)
                    .withPresets(0xFFF44336,0xFFE91E63,0xFF9C27B0,0xFF673AB7,0xFF3F51B5,0xFF2196F3,0xFF03A9F4,0xFF00BCD4,0xFF009688,0xFF4CAF50,0xFF8BC34A,0xFFCDDC39,0xFFFFEB3B,0xFFFFC107,0xFFFF9800,0xFFFF5722,0xFF795548,0xFF9E9E9E,0xFF607D8B)
                    .withCornerRadius(16)
                    .withListener((pickerView, color) -> {
                        penColor = color;
                        binding.paletteView.setPenColor(color);
                    })
                    .show(this.getSupportFragmentManager(), StringHelper.decodeValue(""));
        }
        if (menuItem.getItemId() == R.id.penSize){
            // Both buttons get null listeners here because the real ones are attached in the show
            // listener, once getButton() can return them.
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this)
                    .setPositiveButton(StringHelper.decodeValue(""),null)
                    .setNegativeButton(StringHelper.decodeValue(""), null)
                    .create();
            mDialog.setTitle(StringHelper.decodeValue(""));
            View view1 = getLayoutInflater().inflate(R.layout.dialog_hbdx, null);
            mDialog.setView(view1);
            DiscreteSeekBar discreteSeekBar = view1.findViewById(R.id.discreteSeekBar);
            discreteSeekBar.setProgress(hbdx);
            //使用setOnShowListener()方法，不然点击后无法阻止Dialog的自动消失
            mDialog.setOnShowListener(dialogInterface -> {
                Button button = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button button1 = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Dismisses, then reads the seek bar; the view keeps its progress after dismissal,
                // so the value read is the one the user chose.
                button.setOnClickListener(view -> {
                    mDialog.dismiss();
                    hbdx = discreteSeekBar.getProgress();
                    binding.paletteView.setPenRawSize(hbdx);
                });
                // Cancel only dismisses, leaving hbdx and the pen unchanged.
                button1.setOnClickListener(view -> {
                    mDialog.dismiss();
                });
            });
            //对话框显示
            mDialog.show();
            //设置宽度
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // Integer division happens first, so the remainder is dropped before multiplying: a
            // 1080 px screen gives 108 * 9 = 972, and 1085 px also gives 972.
            lp.width = this.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mDialog.getWindow().setAttributes(lp);
            //加上系统动效
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }
        // The loading dialog is shown on the UI thread before the worker starts; every branch
        // below dismisses it.
        if (menuItem.getItemId() == R.id.save) {
                AppUtils.showLoadingDialog(this);
                new Thread(() -> {
                    // The file name is a prefix, the current time formatted by a SimpleDateFormat
                    // pattern, and a suffix. A null path is treated as a failed save.
                    String path = AppUtils.saveBitmap(binding.paletteView.
                            buildBitmap(), StringHelper.decodeValue(""), StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).
                            format(new Date()) + StringHelper.decodeValue(""));
                    if (path != null) {
                        // On success the loading dialog is dismissed only inside the scan
                        // callback, after the scanned URI is broadcast; on failure it is dismissed
                        // at once.
                        MediaScannerConnection.scanFile(this, new String[]{path}, null, (path1, uri) -> {
                            Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
                            mediaScanIntent.setData(uri);
                            this.sendBroadcast(mediaScanIntent);
                            AppUtils.loadingDialog.dismiss();
                        });
                    } else {
                        AppUtils.loadingDialog.dismiss();
                    }
                    // Posted straight after the scan request, not from its callback, so the
                    // success dialog can appear while the loading dialog is still up.
                    runOnUiThread(() -> (path != null ? DialogHelper.success(DrawActivity.this, StringHelper.decodeValue("") + path, 0, true) : DialogHelper.error(DrawActivity.this, getString(R.string.save_failed), 0, true)).show());
                }).start();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
