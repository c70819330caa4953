/*
 * Lets the user pick an image, shows it in an ImageView after running it through
 * ImageTransformation, and saves what the view shows to storage. The picker intent set up in
 * onCreate is launched with REQ_CD_IMAGE. onActivityResult resolves the returned URI to a path,
 * decodes it into the bitmap field and hands that bitmap to Glide with the transformation. The
 * save button checks only the bitmap field. Saving runs on a new thread, starts a media scan of
 * the written file and reports the outcome in a dialog on the UI thread.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPictureSketchBinding;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FilePathResolver;
import util.AppUtils;

import dialog.DialogHelper;

import imagefilters.ImageTransformation;

public class PictureSketchActivity extends AppCompatActivity {
    private ActivityPictureSketchBinding binding;
    /**
     * Shared by the picker launch and the check in onActivityResult; if the two stop matching,
     * picked images are ignored.
     */
    public final int REQ_CD_IMAGE = 101;
    /**
     * One picker intent is reused for every pick; onCreate sets its type and extra before any
     * button can launch it.
     */
    private Intent image = new Intent(StringHelper.decodeValue(""));
    /**
     * Null until a picked image is decoded; the save button refuses to save while it is null.
     */
    private Bitmap bitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPictureSketchBinding.inflate(getLayoutInflater());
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
        binding.button1.setOnClickListener(eventArgs -> startActivityForResult(image, REQ_CD_IMAGE));
        binding.button2.setOnClickListener(eventArgs -> {
            if (bitmap == null) {
                DialogHelper.error(this, StringHelper.decodeValue(""), 0, true).show();
            } else {
                AppUtils.showLoadingDialog(this);
                new Thread(() -> {
                    // Reads the bitmap back from the ImageView's drawable rather than from the
                    // bitmap field, so the file holds the transformed image Glide displayed. The
                    // file name joins fixed strings around the current time, formatted with a
                    // SimpleDateFormat pattern.
                    String path = AppUtils.saveBitmap(
                            ((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                            StringHelper.decodeValue(""), StringHelper.decodeValue("") +
                                    new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue("")
                    );
                    // When a path comes back, the loading dialog is dismissed only inside the
                    // media scan callback; a null path dismisses it at once on this worker thread.
                    if (path != null)
                        MediaScannerConnection.scanFile(this, new String[]{path}, null, (realPath, uri) -> {
                            // Sends an intent carrying the URI that the scanner reported for the
                            // saved file.
                            Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
                            mediaScanIntent.setData(uri);
                            this.sendBroadcast(mediaScanIntent);
                            AppUtils.loadingDialog.dismiss();
                        });
                    else
                        AppUtils.loadingDialog.dismiss();
                    // The result dialog is posted to the UI thread. A null path selects the
                    // save_failed message, otherwise the saved path is appended to the success
                    // text.
                    runOnUiThread(() -> (path != null ? DialogHelper.success(this, StringHelper.decodeValue("") + path, 0, true) : DialogHelper.error(this, getString(R.string.save_failed), 0, true)).show());
                }).start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only this activity's own picker request when it was confirmed; a null data
        // intent leaves the current image as it was.
        if (requestCode == REQ_CD_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> _filePath = new ArrayList<>();
            if (data != null) {
                // When several items come back in ClipData, every URI is resolved, but only the
                // first path is decoded below.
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
                // The stored bitmap is the untransformed decode with 1024 by 1024 bounds; Glide
                // applies ImageTransformation only to the copy it places into img.
                bitmap = FilePathResolver.decodeSampledBitmap(_filePath.get(0), 1024, 1024);
                Glide.with(this).asBitmap().load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new ImageTransformation()))
                        .into(binding.img);
            }
        }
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
}
