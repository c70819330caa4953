/*
 * Lets the user pick an image, type text, choose a colour and a size level, and render them into a
 * new PNG image. onActivityResult records the picked file in imgPath and shows a preview. The
 * render button checks that text and a bitmap exist, then starts a TextRenderThread with the file,
 * the colour, the text and the seekbar progress. The thread decodes the file, draws via
 * TextImageRenderer, writes the PNG to the path from getOutputFile and sends the bytes to the
 * handler as message 1. The handler runs on the main thread, shows the result and starts a media
 * scan. getOutputFile needs imgPath, and the bitmap check guarantees it because onActivityResult
 * assigns imgPath just before bitmap.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.databinding.ActivityPictureTextBinding;
import com.ztaxx.ztaxx.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.MediaScanHelper;
import app.util.TextImageRenderer;
import app.util.FilePathResolver;
import util.AppUtils;

import dialog.DialogHelper;

public class PictureTextActivity extends AppCompatActivity {
    private ActivityPictureTextBinding binding;
    public final int REQ_CD_IMAGE = 101;
    private Intent image = new Intent(StringHelper.decodeValue(""));
    private Bitmap bitmap = null;
    /**
     * External storage root, read once when the activity is constructed; getOutputFile builds its
     * folder below it.
     */
    private String SDCARD = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    /**
     * The picked source file, used both as the render input and to name the output.
     */
    private File imgPath;
    /**
     * Starts as opaque black; it is also the colour the picker opens with and the colour handed to
     * the render thread.
     */
    private int color = 0xFF000000;
    private boolean isFinish = false;
    /**
     * Created on the first successful render and reused afterwards.
     */
    private MediaScanHelper mediaScanner;

    /**
     * 文字渲染线程。
     */
    private TextRenderThread convertThread;

    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread, and handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the code TextRenderThread sends, is handled. A null payload means
            // encoding or writing failed.
            if (msg.what == 1) {
                byte[] img = (byte[]) msg.obj;
                if (img == null) {
                    DialogHelper.error(PictureTextActivity.this,
                            StringHelper.decodeValue(""),
                            0, true).show();
                    AppUtils.loadingDialog.dismiss();
                } else {
                    isFinish = true;
                    // Decodes the same PNG bytes that were written to the output file, so the
                    // preview matches the saved image.
                    binding.img.setImageBitmap(BitmapFactory
                            .decodeByteArray(img, 0, img.length));
                    AppUtils.loadingDialog.dismiss();
                    DialogHelper.success(
                            PictureTextActivity.this,
                            StringHelper.decodeValue("") + Objects.requireNonNull(getOutputFile()).getAbsolutePath(),
                            0,
                            true).show();
                    if (mediaScanner == null) {
                        mediaScanner = new MediaScanHelper(PictureTextActivity.this);
                    }
                    mediaScanner.scanFile(getOutputFile().getAbsolutePath(), StringHelper.decodeValue(""));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPictureTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .fitsSystemWindows(true)
                .init();
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        image.setType(StringHelper.decodeValue(""));
        image.putExtra(StringHelper.decodeValue(""), true);

        binding.button1.setOnClickListener(v -> startActivityForResult(image, REQ_CD_IMAGE));

        binding.button2.setOnClickListener(v -> {
            // Text is checked before the bitmap, so missing text is reported first;
            // beforeTextChanged clears this error when the user edits.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else if (bitmap == null) {
                DialogHelper.error(this,
                        StringHelper.decodeValue(""), 0, true).show();
            } else {
                AppUtils.showLoadingDialog(this);
                // Null when the folder cannot be created; FileOutputStream then throws inside
                // renderImage, which yields a null result and the error dialog.
                File out = getOutputFile();
                // The colour, text and seekbar progress are read now and stored in the thread, so
                // later changes in the UI do not affect a render already running.
                convertThread = new TextRenderThread(handler, imgPath, out, color, String.valueOf(binding.textInputEditText.getText()), binding.seekbar1.getProgress());//创建渲染线程对象
                convertThread.start();
            }
        });

        // Opens the picker seeded with the current colour, with alpha editing and a fixed set of
        // preset swatches.
        binding.ys.setOnClickListener(colorView -> new ColorPickerDialog()
                .withTitle(StringHelper.decodeValue(""))
                .withTheme(R.style.ColorPickerDialog)
                .withAlphaEnabled(true)
                .withColor(color)
                .withPresets(0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4, 0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffeb3b, 0xffffc107, 0xffff9800, 0xffff5722, 0xff795548, 0xff9e9e9e, 0xff607d8b)
                .withCornerRadius(16)
                .withListener((dialog, color) -> {
                    // The listener parameter shadows the field, so this.color is needed to keep
                    // the choice; ys1 shows it as a swatch.
                    this.color = color;
                    binding.ys1.setBackgroundColor(color);
                })
                .show(getSupportFragmentManager(), StringHelper.decodeValue("")));

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the PNG file for the current imgPath inside a fixed folder under SDCARD, creating
     * the folder when missing, or null if it cannot be created. It dereferences imgPath, so an
     * image must have been picked first.
     */
    private File getOutputFile() {
        File filePath = new File(SDCARD + File.separator + StringHelper.decodeValue("") +
                File.separator + StringHelper.decodeValue(""));
        if (!filePath.exists()) {
            if (!filePath.mkdirs()) {
                return null;
            }
        }
        // Drops only the last extension: "photo.jpg" becomes "photo.png", "a.b.jpg" becomes
        // "a.b.png", and "noext" becomes "noext.png".
        String name = imgPath.getName().replaceFirst("\\.[^.]*$", "") + ".png";
        return new File(filePath, name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CD_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> _filePath = new ArrayList<>();
            if (data != null) {
                if (data.getClipData() != null) {
                    for (int _index = 0; _index < data.getClipData().getItemCount(); _index++) {
                        ClipData.Item _item = data.getClipData().getItemAt(_index);
                        _filePath.add(FilePathResolver.getPath(getApplicationContext(), _item.getUri()));
                    }
                } else {
                    _filePath.add(FilePathResolver.getPath(getApplicationContext(), data.getData()));
                }
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.img.setVisibility(View.VISIBLE);
                // Set before bitmap, so a non-null bitmap implies imgPath is ready for
                // getOutputFile.
                imgPath = new File(_filePath.get(0));
                // This 1024 by 1024 decode is only the preview; renderImage decodes imgPath again
                // with BitmapFactory.decodeFile, without these bounds.
                bitmap = FilePathResolver.decodeSampledBitmap(_filePath.get(0), 1024, 1024);
                binding.img.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 文本渲染类。
     * 此线程借助一个Handler与主线程进行通信。
     */
    public class TextRenderThread extends Thread {
        public int offset = 0;
        // 成员变量
        public File inputFile;
        public File outputFile;
        public String text;
        public int fontSize;
        public Handler handler;
        /**
         * Holds the colour picked in the activity and is passed to renderText as its second
         * argument.
         */
        public int backColor;

        /**
         * 相关文本渲染信息的构造方法。
         *
         * @param handler   与主线程通信的Handler。
         * @param input     输入文件。
         * @param output    输出文件。
         * @param backColor 背景颜色。
         * @param text      转换的内容。
         * @param fontSize  字号档次，通过SeekBar调节。
         */
        public TextRenderThread(Handler handler, File input,
                                File output, int backColor,
                                String text, int fontSize) {
            this.handler = handler;
            inputFile = input;
            outputFile = output;
            this.text = text;
            this.fontSize = fontSize;
            offset = 0;
            this.backColor = backColor;
        }

        @Override
        public void run() {
            // The result, which is null when the write step failed, is posted to the handler. That
            // lets the handler dismiss the loading dialog in both outcomes.
            byte[] imgData = renderImage(inputFile, outputFile, text, fontSize);
            Message msg = handler.obtainMessage(1, imgData);
            handler.sendMessage(msg);
        }

        /**
         * 图像渲染方法。
         *
         * @param input    输入的文件。
         * @param output   输出文件。
         * @param text     要绘制的文字。
         * @param fontSize 字体大小档次。
         * @return PNG图像数据，失败时为null。
         */
        public final byte[] renderImage(File input, File output, String text,
                                        int fontSize) {
            //读取输入文件为Bitmap
            final Bitmap inputBitmap = BitmapFactory.decodeFile(input.getAbsolutePath());
            //获取渲染后图像的Bitmap对象
            final Bitmap resBitmap = TextImageRenderer.renderText(inputBitmap, backColor,
                    text, fontSize);
            //构造输出流对象
            FileOutputStream output_stream = null;
            // The PNG is encoded once into memory, and the same bytes are written to the file and
            // returned, so the file and the displayed image match.
            ByteArrayOutputStream btmArrayStream = null;
            byte[] imgData = null;
            try {
                output_stream = new FileOutputStream(output);
                btmArrayStream = new ByteArrayOutputStream();
                resBitmap.compress(Bitmap.CompressFormat.PNG, 100, btmArrayStream);
                imgData = btmArrayStream.toByteArray();
                output_stream.write(imgData, 0, imgData.length);
                output_stream.flush();
            } catch (Exception e) {
                // Any exception here, including one from a null output file, discards the bytes,
                // so a partly written file is reported as a failure.
                e.printStackTrace();
                imgData = null;
            } finally {
                // Each stream is closed in its own try, so a failing close on one neither skips
                // the other nor changes the returned data.
                try {
                    if (output_stream != null) {
                        output_stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (btmArrayStream != null) {
                        btmArrayStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return imgData;
        }
    }
}
