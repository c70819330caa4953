/*
 * Shows a web page in an AgentWeb view, loading the URL passed as an intent extra, and keeps the
 * toolbar title in step with the page title. Downloads started by the page open a dialog that
 * either queues the file with DownloadManager or copies its URL. A long press on an image stores
 * the hit-test result in `hitTestResult` and opens a preview dialog. Its save button fetches the
 * image file from Glide on a worker thread, copies it to external storage, and media-scans the
 * copy, with the path passed to the callbacks through `imagePath1`. The options menu reloads,
 * copies the current URL or opens it through an intent, and back walks web history before
 * finishing.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.FutureTarget;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityBrowserBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import app.strings.StringHelper;

import app.util.FilePathResolver;
import util.AppUtils;

import dialog.DialogHelper;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {


    /**
     * Created in initActivity; every later web view access goes through its WebCreator.
     */
    private AgentWeb mAgentWeb;
    /**
     * Set on each long press and read by showBottomDialog, so it always holds the most recent
     * press.
     */
    private WebView.HitTestResult hitTestResult;
    /**
     * Target path of the last image save; written on the worker thread and read in the scan
     * callback and success message.
     */
    private String imagePath1 = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor(R.color.appbarColor);
        mImmersionBar.navigationBarColor(R.color.backgroundColor);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();

        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> finish());
        // The web view fills its parent (-1 is MATCH_PARENT), uses the app colour for the progress
        // indicator, reports titles to mWebChromeClient, and starts loading the intent extra at
        // once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.zts))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(StringHelper.decodeValue("")));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Replaces any user agent set by AgentWeb with the system default for this device.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
        // Each download request from the page opens a dialog showing its URL.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this)
                    .setPositiveButton(StringHelper.decodeValue(""), null)
                    .setNegativeButton(StringHelper.decodeValue(""), null)
                    .create();
            mDialog.setTitle(StringHelper.decodeValue(""));
            mDialog.setMessage(url);
            // The buttons are wired in the show listener because getButton only returns them once
            // the dialog exists; these listeners replace the null ones given to the builder.
            mDialog.setOnShowListener(dialogInterface -> {
                Button btnPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(view -> {
                    try {
                        mDialog.dismiss();
                        // Failures while building or queuing the request are only logged, after
                        // the dialog has already been dismissed.
                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setAllowedOverMetered(true);
                            request.setVisibleInDownloadsUi(true);
                            request.setAllowedOverRoaming(true);
                            // The file name is guessed from the URL, Content-Disposition and MIME
                            // type, and the file lands in the public Downloads directory.
                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            DownloadManager downloadManager = (DownloadManager) getSystemService(StringHelper.decodeValue(""));
                            downloadManager.enqueue(request);
                            DialogHelper.success(this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } catch (Exception e) {
                        mDialog.dismiss();
                    }
                });

                // The negative button copies the download URL to the clipboard instead of
                // downloading it.
                Button btnNegative = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(view -> {
                    mDialog.dismiss();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(StringHelper.decodeValue(""));
                    ClipData clipData = ClipData.newPlainText(StringHelper.decodeValue(""), url);
                    cmb.setPrimaryClip(clipData);
                });
            });
            // The title feature is turned off before show, because window features cannot change
            // after the dialog is shown.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.show();
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            //设置dialog宽度
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mDialog.getWindow().setAttributes(params);
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        });

        // Only image hits are consumed here; other hits return false, so the WebView keeps its
        // default long-press behaviour.
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(view -> {
            hitTestResult = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            Log.e(StringHelper.decodeValue(""), String.valueOf(hitTestResult.getType()));
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                Log.e(StringHelper.decodeValue(""), hitTestResult.getExtra());
                showBottomDialog();
                return true;
            }
            return false;
        });
    }

    private void showBottomDialog() {
        // The type is checked again here, so any other hit type opens no dialog.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String pic = hitTestResult.getExtra();
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this).create();
            View v = View.inflate(this, R.layout.dialog_image, null);
            mDialog.setView(v);
            mDialog.show();

            ImageView imageView = v.findViewById(R.id.imageView);
            MaterialButton button1 = v.findViewById(R.id.button1);
            MaterialButton button2 = v.findViewById(R.id.button2);
            button1.setText(StringHelper.decodeValue(""));
            button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            button1.setTextColor(getResources().getColor(R.color.editTextColor));
            button2.setText(StringHelper.decodeValue(""));
            button2.setBackgroundColor(getResources().getColor(R.color.zts));
            button2.setTextColor(getResources().getColor(R.color.white));
            Glide.with(this).load(pic).thumbnail(0.1f).centerCrop().priority(Priority.HIGH).into(imageView);
            button1.setOnClickListener(view -> mDialog.dismiss());
            button2.setOnClickListener(view -> {
                mDialog.dismiss();
                try {
                    AppUtils.showLoadingDialog(this);
                    // Worker thread because getImagePath blocks on Glide's FutureTarget.get, which
                    // Glide does not allow on the main thread.
                    Thread thread = new Thread(() -> {
                        // Makes sure the target directory under the root path exists before the
                        // copy.
                        if (!FilePathResolver.fileExists(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")))) {
                            FilePathResolver.createDirectory(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")));
                        }
                        // GIFs and still images get different target names
                        if (imageView.getDrawable() instanceof GifDrawable) {
                            // The current time in milliseconds keeps names from separate saves
                            // apart.
                            imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                        } else {
                            imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                        }
                        String path = getImagePath(pic);
                        FilePathResolver.copyFile(path, imagePath1);
                        // The Thread object is used only as a Runnable: runOnUiThread calls its
                        // run on the main thread and no new thread starts.
                        runOnUiThread(new Thread(() -> {
                            MediaScannerConnection.scanFile(this, new String[]{imagePath1},
                                    null, (s, uri) -> {
                                        Intent mediaScanIntent = new Intent(StringHelper.decodeValue(""));
                                        mediaScanIntent.setData(uri);
                                        sendBroadcast(mediaScanIntent);
                                        AppUtils.loadingDialog.dismiss();
                                        // The scan callback may arrive off the main thread, so the
                                        // success dialog is posted back to it.
                                        runOnUiThread(() -> DialogHelper.success(this, StringHelper.decodeValue("") + imagePath1, Toast.LENGTH_SHORT, true).show());
                                    });

                        }));
                    });
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Same 9/10 screen width and scale animation as the download dialog.
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            //设置dialog宽度
            params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mDialog.getWindow().setAttributes(params);
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }
    }

    /**
     * Blocks until Glide has the image in its disk cache and returns that file's path, or null if
     * the wait is interrupted or the load fails. Integer.MIN_VALUE is Glide's original-size value,
     * so the image is not resized.
     */
    private String getImagePath(String imgUrl) {
        String path = null;
        FutureTarget<File> target = Glide.with(this)
                .asFile().load(imgUrl)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File imageFile = target.get();
            path = imageFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return path;
    }

    @Override
    public void onBackPressed() {
        // AgentWeb's back returns true when it went back in web history; only when it did not does
        // the activity close.
        if (!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0, 1 and 2 are the ids matched in onOptionsItemSelected; only the refresh item
        // always shows as an action icon.
        menu.add(0, 0, 0, StringHelper.decodeValue("")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, StringHelper.decodeValue(""));
        menu.add(0, 2, 0, StringHelper.decodeValue(""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String title = (String) item.getTitle();

        // Each id is checked on its own, and super runs for every item, so the home button still
        // reaches the default handling.
        if (id == 0) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (id == 1) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(StringHelper.decodeValue(""));
            ClipData clipData = ClipData.newPlainText(StringHelper.decodeValue(""), mAgentWeb.getWebCreator().getWebView().getUrl());
            cmb.setPrimaryClip(clipData);
            DialogHelper.success(this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true).show();
        }
        if (id == 2) {
            // Opens the current page URL through an implicit intent whose action is decoded at run
            // time.
            Uri uri = Uri.parse(mAgentWeb.getWebCreator().getWebView().getUrl());
            Intent intent = new Intent();
            intent.setAction(StringHelper.decodeValue(""));
            intent.setData(uri);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initialisers run when the activity is constructed, so this client already exists when
     * initActivity passes it to AgentWeb.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolBar.setTitle(title);
        }
    };
}
