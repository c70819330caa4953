/*
 * Lets the user pick images through a chooser intent, puts the first picked file's path into a
 * text field, sends that file in a POST request when the upload button is pressed, and shows the
 * server's reply in a card whose text can be copied to the clipboard. Picking runs from button1 to
 * onActivityResult, which fills lj. Uploading reads lj when button2 is pressed, so a path must be
 * picked or typed first. The copy card reads whatever the reply text view currently holds.
 */
package com.taltedex.toolbox.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityPictureUrlBinding;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FilePathResolver;
import util.AppUtils;

import http.HttpClient;
import request.RequestBuilder;
import request.PostRequestBuilder;

import dialog.DialogHelper;

import network.HttpCall;

import callback.ResponseCallback;

public class PictureUrlActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any view is touched; every view lookup goes through this binding.
     */
    private ActivityPictureUrlBinding binding;

    /**
     * Built once with a decoded action; onCreate adds a type and a boolean extra before button1
     * can launch it, so every launch reuses this configured intent.
     */
    private Intent image = new Intent(StringHelper.decodeValue(""));
    /**
     * onActivityResult acts only on results that carry this code together with RESULT_OK.
     */
    public final int REQ_CD_IMAGE = 101;

    private String path = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPictureUrlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        this.setSupportActionBar(binding.toolBar);
        // requireNonNull fails fast if no action bar was installed, which lets the next line call
        // getSupportActionBar again without a check.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

        image.setType(StringHelper.decodeValue(""));
        image.putExtra(StringHelper.decodeValue(""), true);

        // The picked result comes back through onActivityResult with REQ_CD_IMAGE.
        binding.button1.setOnClickListener(view -> startActivityForResult(image, REQ_CD_IMAGE));

        binding.button2.setOnClickListener(v -> {
            // An empty path shows an error dialog and sends no request.
            if (TextUtils.isEmpty(binding.lj.getText().toString())) {
                DialogHelper.error(this, StringHelper.decodeValue(""), 0, true).show();
            } else {
                // The loading dialog is closed in both onError and showResponse, so a request that
                // finishes either way dismisses it.
                AppUtils.showLoadingDialog(this);

                // Upload the selected file and show the server response
                RequestBuilder client = HttpClient.post();
                client.url(StringHelper.decodeValue(""));
                // The cast exposes addFile and throws ClassCastException if post() returns another
                // builder type.
                PostRequestBuilder formBuilder = (PostRequestBuilder) client;
                // The file is sent under its last path segment, so a path of /sdcard/a/b.png
                // uploads with the name b.png.
                formBuilder.addFile(StringHelper.decodeValue(""), new File(String.valueOf(binding.lj.getText())).getName(), new File(String.valueOf(binding.lj.getText())));
                formBuilder.build().enqueue(new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        // The dialog shows the exception's toString, meaning its class name plus
                        // its message.
                        AppUtils.showMessageDialog(PictureUrlActivity.this, "", e.toString());
                        AppUtils.loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showResponse(response);
                    }

                    // Reveals card1 with an animation and puts the raw reply text into textView,
                    // which card3 then copies from.
                    public void showResponse(String result) {
                        AppUtils.loadingDialog.dismiss();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.card1.setVisibility(View.VISIBLE);
                        binding.textView.setText(result);
                    }
                });
            }
        });

        binding.card3.setOnClickListener(view -> {
            // Copies textView's current text, so tapping the card before any reply copies its
            // initial contents.
            ClipboardManager cbm = (ClipboardManager) view.getContext().getSystemService(StringHelper.decodeValue(""));
            cbm.setPrimaryClip(ClipData.newPlainText(StringHelper.decodeValue(""),binding.textView.getText().toString()));
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = (String) item.getTitle();
        // The menu item is matched by its title text, not by its id, and every selection still
        // reaches super.
        if (title.equals(StringHelper.decodeValue(""))) {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""),StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves lj unchanged.
        if (requestCode == REQ_CD_IMAGE && resultCode == Activity.RESULT_OK) {
            // Collect the paths of the picked images
            ArrayList<String> _filePath = new ArrayList<>();
            if (data != null) {
                // A multi-select returns ClipData with one item per image, and a single pick uses
                // getData; each URI is resolved to a file path.
                if (data.getClipData() != null) {
                    for (int _index = 0; _index < data.getClipData().getItemCount(); _index++) {
                        ClipData.Item _valueURI = data.getClipData().getItemAt(_index);
                        _filePath.add(FilePathResolver.getPath(getApplicationContext(), _valueURI.getUri()));
                    }
                } else {
                    _filePath.add(FilePathResolver.getPath(getApplicationContext(), data.getData()));
                }
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.card.setVisibility(View.VISIBLE);
                // Only the first path is shown and uploaded, so picking three images keeps the
                // first one and drops the other two.
                binding.lj.setText(_filePath.get(0));
            }
        }
    }
}
