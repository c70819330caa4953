/*
 * Lets the user pick an image, shows a downsampled preview, and on request pixelates the full-size
 * file on a background thread. The thread decodes the picked file again, pixelates it with the
 * seek bar value as block size, writes the result as a PNG into a folder under external storage,
 * and posts the PNG bytes to the main-thread handler as a message with what equal to 1. The
 * handler shows the result or an error, dismisses the loading dialog and asks the media scanner to
 * index the new file. A conversion can only start after a pick, because both imgPath and bitmap
 * are set only by the picker result.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPicturePixelBinding;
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

public class PicturePixelActivity extends AppCompatActivity {
    private ActivityPicturePixelBinding binding;
    private int color = Color.BLACK;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public final int REQ_CD_IMAGE = 101;
    /**
     * Picker intent; its type and a boolean extra are set once in onCreate before it is ever
     * launched.
     */
    private Intent image = new Intent(StringHelper.decodeValue(""));
    /**
     * Preview bitmap; it stays null until an image is picked, and button2 refuses to start a
     * conversion while it is null.
     */
    private Bitmap bitmap = null;
    private String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    private PixelConvertThread convertThread;
    /**
     * First picked file; it is both the conversion input and the base of the output file name.
     */
    private File imgPath;
    private MediaScanHelper mediaScanner;
    private boolean isFinish = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                byte[] bao = (byte[]) msg.obj;
                // A null payload means compressing or writing failed inside the thread.
                if(bao == null){
                    DialogHelper.error(
                            PicturePixelActivity.this,
                            StringHelper.decodeValue(""),
                            0,
                            true
                    ).show();
                    AppUtils.loadingDialog.dismiss();
                    return;
                }
                isFinish = true;
                binding.img.setImageBitmap(BitmapFactory.decodeByteArray(bao,0, bao.length));
                AppUtils.loadingDialog.dismiss();
                DialogHelper.success(
                        PicturePixelActivity.this,
                        (StringHelper.decodeValue(""))+Objects.requireNonNull(getOutputFile()).getAbsolutePath(),
                        0,
                        true
                ).show();

                //系统媒体库刷新
                if(mediaScanner == null){
                    // The scanner is created on the first successful result and reused afterwards.
                    mediaScanner = new MediaScanHelper(PicturePixelActivity.this);
                }
                mediaScanner.scanFile(getOutputFile().getAbsolutePath(), StringHelper.decodeValue(""));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityPicturePixelBinding.inflate(getLayoutInflater())).getRoot());
        ImmersionBar bar = ImmersionBar.with(this);

        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.appbarColor);
        bar.navigationBarColor(R.color.backgroundColor);
        bar.fitsSystemWindows(true);
        bar.init();


        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> PicturePixelActivity.this.onBackPressed());

        image.setType(StringHelper.decodeValue(""));
        image.putExtra(StringHelper.decodeValue(""), true);

        // Opens the picker configured above.
        binding.button1.setOnClickListener(view -> {
            startActivityForResult(image, REQ_CD_IMAGE);
        });

        binding.button2.setOnClickListener(view -> {
            if(bitmap == null){
                DialogHelper.error(
                        PicturePixelActivity.this,
                        StringHelper.decodeValue(""),
                        0,
                        true
                ).show();
            }else{
                AppUtils.showLoadingDialog(PicturePixelActivity.this);
                // The thread receives the original file rather than the preview bitmap, so it
                // works at full resolution; the seek bar progress becomes the pixel block size.
                File of = getOutputFile();
                convertThread = new PixelConvertThread(handler, imgPath,of, binding.seekbar1.getProgress());
                convertThread.start();
            }
        });
    }


    private File getOutputFile(){
        // Builds the output directory from the external storage root plus two fixed path segments;
        // it is created on first use, and the method returns null if that fails.
        File of = new File(SDCARD + File.separator +(StringHelper.decodeValue("")) + File.separator + (StringHelper.decodeValue("")));

        if (!of.exists()) {
            if (!of.mkdirs()) return null;
        }
        //利用原来的文件名
        String fn = imgPath.getName().replaceFirst("\\.[^.]*$", "") + ".png";
        of = new File(of, fn);
        return of;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CD_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // When several images come back in ClipData, every path is resolved, but only
                    // the first one is used below.
                    ArrayList<String> _filePath = new ArrayList<>();
                    if (data != null) {
                        if (data.getClipData() != null) {
                            for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                                ClipData.Item item = data.getClipData().getItemAt(index);
                                _filePath.add(FilePathResolver.getPath(getApplicationContext(), item.getUri()));
                            }
                        } else {
                            _filePath.add(FilePathResolver.getPath(getApplicationContext(), data.getData()));
                        }
                        // Animates the image view as it changes from hidden to visible.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.img.setVisibility(View.VISIBLE);
                        imgPath = new File(_filePath.get(0));
                        // The preview is decoded with 1024 by 1024 as the sampling limits to keep
                        // memory use low; the saved file does not depend on this preview.
                        bitmap = FilePathResolver.decodeSampledBitmap(_filePath.get(0),1024,1024);
                        binding.img.setImageBitmap(bitmap);

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_help,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == R.id.help){
            AppUtils.showMessageDialog(
                    PicturePixelActivity.this,
                    StringHelper.decodeValue(""),
                    StringHelper.decodeValue("")
            );
        }
        // Returning the superclass result leaves every other item, including home, to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, non-static thread, so it holds a reference to the activity for as long as it runs.
     */
    public class PixelConvertThread extends Thread{
        public Handler handler;
        public File inputFile;
        public File outputFile;
        /**
         * 0 draws text onto the image and any other value pixelates; the constructor always sets
         * 1, so this thread always pixelates.
         */
        public int mode = 0;    //control the method to make the picture pixelation
        public int pixelSize;
        public PixelConvertThread(Handler h, File in, File out, int pixelSize){
            handler = h;
            inputFile = in;
            outputFile = out;
            this.pixelSize = pixelSize;
            mode = 1;
        }
        @Override
        public void run() {
            // The text argument is null because the pixelate branch does not take it.
            byte[] Pbytes = pixelateToBytes(inputFile,outputFile,null,pixelSize);
            // The what value 1 is the only one the handler reacts to; bytes may be null on
            // failure.
            handler.sendMessage(handler.obtainMessage(1,Pbytes));
        }

        //将本图片转换为字节数组且存储；
        public final byte[] pixelateToBytes(File input, File output, String add_text, int p_size){
            Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath());
            // The chosen branch replaces the decoded bitmap with the processed one.
            bitmap = mode==0? TextImageRenderer.renderText(bitmap,0,add_text,p_size) : TextImageRenderer.pixelate(bitmap, p_size);

            FileOutputStream fos = null;
            ByteArrayOutputStream bao = null;
            byte[] bytes = null;
            try {
                // Opening the stream creates or truncates the output file before compression
                // starts.
                fos = new FileOutputStream(output);
                bao = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value 100; the same bytes are
                // written to disk and returned for display.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                bytes = bao.toByteArray();

                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a null output file, turns the result into null, which the
                // handler reports as an error.
                bytes = null;
            }finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close; closing a ByteArrayOutputStream has no effect.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (bao != null) bao.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bytes;
        }

    }
}
