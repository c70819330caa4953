/*
 * Shows a web page, loaded from a URL in the launching intent, inside an AgentWeb browser, and
 * adds three behaviours to it. When the page starts a download, a dialog shows the file name, the
 * size and a category chosen from the MIME type, with a button that passes the URL to another app.
 * Long-pressing an image stores the hit-test result in a field and opens a preview dialog; its
 * save button copies Glide's cached file on a worker thread and registers the copy with the media
 * scanner. The toolbar title follows the page title, back steps through web history, and a menu
 * item reloads.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.FutureTarget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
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
import com.taltedex.toolbox.databinding.ActivitySniffingBinding;
import com.taltedex.toolbox.databinding.DialogTipsBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import color.ColorUtils;

import app.strings.StringHelper;

import app.util.WebBridge;
import app.util.FilePathResolver;
import app.util.PermissionUtils;
import util.AppUtils;

import dialog.DialogHelper;

public class SniffingActivity extends BaseActivity<ActivitySniffingBinding> {

    private static final String TAG = StringHelper.decodeValue("");
    /**
     * Assigned once in initActivity; back navigation, reload, the JS call at full progress and the
     * long-press handler all use it, so none of them may run before setup.
     */
    private AgentWeb mAgentWeb;
    /**
     * Shared state: the long-click listener writes it and showBottomDialog reads it, so the
     * listener must set it before the dialog opens.
     */
    private WebView.HitTestResult hitTestResult;
    /**
     * Written on the save worker thread and read again in the media-scan callback and the success
     * message, so each save overwrites the previous value.
     */
    private String imagePath1 = null;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        // titleBar lets ImmersionBar offset the toolbar so it sits below the transparent status
        // bar.
        ImmersionBar.with(this)
                .titleBar(binding.toolBar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.appbarColor)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .autoDarkModeEnable(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolBar);
        // requireNonNull throws if no action bar exists; setSupportActionBar on the line above has
        // just installed one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> finish());
        binding.toolBar.setTitle(getResources().getString(R.string.app_name));
        // The two -1 values are MATCH_PARENT, so the browser fills binding.root. mWebChromeClient
        // is already non-null here because field initializers run during construction, before this
        // method.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ColorUtils.resolveThemeColorRes(context, R.attr.colorPrimary, R.color.appbarColor))
                .setWebChromeClient(mWebChromeClient)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(StringHelper.decodeValue("")));
        Log.e(TAG, StringHelper.decodeValue("") + getIntent().getStringExtra(StringHelper.decodeValue("")));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Exposes a WebBridge to page JavaScript under the decoded name, so scripts in the loaded
        // page can call into the app.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(StringHelper.decodeValue(""), new WebBridge(this, mAgentWeb));
        // Replaces normal download handling: nothing is fetched here, the listener only builds and
        // shows a confirmation dialog for the requested URL.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            String displayTitle;
            // The category text comes from three branches: a MIME-type prefix match, then an exact
            // MIME match, otherwise a default.
            if (mimetype.startsWith(StringHelper.decodeValue(""))) {
                displayTitle = StringHelper.decodeValue("");
            } else if (mimetype.equals(StringHelper.decodeValue(""))) {
                displayTitle = StringHelper.decodeValue("");
            } else {
                displayTitle = StringHelper.decodeValue("");
            }
            String downloadFileName = extractFilenameFromPath(url);
            String downloadFileSize = "  " + formatFileSize(contentLength);
            // This local binding shadows the activity's binding field, so inside this lambda
            // binding refers to the dialog layout, not the page layout.
            DialogTipsBinding binding = DialogTipsBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Integer division rounds the screen width down to a multiple of 100, e.g. 1080 px
            // becomes 1000 px.
            params.width = (context.getResources().getDisplayMetrics().widthPixels / 100) * 100;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
            binding.downloadTitle.setText(downloadFileName);
            binding.downloadSize.setText(downloadFileSize);
            binding.displayTitle.setText(displayTitle);
            dialog.show();
            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + ((context.getResources().getDisplayMetrics().widthPixels / 100) * 100));
            binding.button1.setOnClickListener(v -> dialog.dismiss());
            // Hand the download URL to an external app
            binding.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(StringHelper.decodeValue(""));
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the intent; the catch shows an error dialog instead of crashing.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        DialogHelper.error(context, e.getMessage(), 0, true).show();
                    }
                }
            });
        });
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(v -> {
            hitTestResult = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            Log.e(StringHelper.decodeValue(""), String.valueOf(hitTestResult.getType()));
            // 5 and 8 are the values of IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE, the same two types
            // showBottomDialog tests by name. Returning false for any other target leaves the long
            // press to the WebView's default handling.
            if (hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
                return false;
            }
            Log.e(StringHelper.decodeValue(""), hitTestResult.getExtra());
            showBottomDialog();
            // Returning true consumes the long press so the WebView does not also act on it.
            return true;
        });

    }

    @Override
    public void onBackPressed() {
        // AgentWeb's back() steps back in page history when it can; the activity finishes only
        // when it reports nothing was handled.
        if (!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks to trigger a reload.
        menu.add(0, 0, 0, StringHelper.decodeValue("")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        return super.onOptionsItemSelected(item);
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolBar.setTitle(title);
        }

        // the page's start function runs once the page has loaded
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs the decoded JavaScript call once loading reaches 100 percent.
            if (newProgress == 100) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(StringHelper.decodeValue(""));
            }
        }
    };

    private void showBottomDialog() {
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String pic = hitTestResult.getExtra();
            // The dialog is shown before its views are looked up; that works because contentView
            // is inflated first and findViewById searches that view directly.
            final AlertDialog mDialog = new MaterialAlertDialogBuilder(SniffingActivity.this).create();
            final View contentView = View.inflate(SniffingActivity.this, R.layout.dialog_image, null);
            mDialog.setView(contentView);
            mDialog.show();
            final ImageView imageView = contentView.findViewById(R.id.imageView);
            final MaterialButton button1 = contentView.findViewById(R.id.button1);
            final MaterialButton button2 = contentView.findViewById(R.id.button2);
            button1.setText(StringHelper.decodeValue(""));
            button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            button1.setTextColor(getResources().getColor(R.color.editTextColor));
            button2.setText(StringHelper.decodeValue(""));
            button2.setBackgroundColor(getResources().getColor(R.color.zts));
            button2.setTextColor(getResources().getColor(R.color.white));
            // thumbnail(0.1f) lets Glide show a 10 percent size version while the full image loads
            // into the preview.
            Glide.with(SniffingActivity.this)
                    .load(pic)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(imageView);
            button1.setOnClickListener(v -> mDialog.dismiss());
            // Save the long-pressed image to external storage and register it with the media scanner
            button2.setOnClickListener(v -> {
                mDialog.dismiss();
                // Request code 201 identifies this permission request; when checkAndRequest
                // returns false, this tap ends without saving.
                if (!PermissionUtils.checkAndRequest(this, 201, StringHelper.decodeValue(""))) {
                    return;
                }
                try {
                    AppUtils.showLoadingDialog(this);
                    // Saving runs off the main thread because getImagePath blocks on Glide's
                    // future and the file copy does disk I/O; UI updates are posted back with
                    // runOnUiThread.
                    new Thread(() -> {
                        // Creates the app's folder under the root path when it is missing, so the
                        // copy below has a destination directory.
                        if (!FilePathResolver.fileExists(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")).concat(getString(R.string.app_name)).concat(StringHelper.decodeValue("")))) {
                            FilePathResolver.createDirectory(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")).concat(getString(R.string.app_name)).concat(StringHelper.decodeValue("")));
                        }
                        // The GIF check selects which path pattern is built; both patterns append
                        // the current time in milliseconds, giving each save a distinct file name.
                        if (imageView.getDrawable() instanceof GifDrawable) {
                            imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + getString(R.string.app_name) + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                        } else {
                            imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + getString(R.string.app_name) + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                        }
                        String path = getImagePath(pic);
                        // A null path means Glide failed or was interrupted; the loading dialog is
                        // closed and an error is shown, with no copy attempted.
                        if (path == null) {
                            runOnUiThread(() -> {
                                AppUtils.loadingDialog.dismiss();
                                DialogHelper.error(SniffingActivity.this, getString(R.string.save_failed), Toast.LENGTH_SHORT, true).show();
                            });
                            return;
                        }
                        FilePathResolver.copyFile(path, imagePath1);
                        runOnUiThread(new Thread(() -> {
                            // After the scan, the callback broadcasts an intent carrying the
                            // scanned file's URI, closes the loading dialog and posts a success
                            // message that includes the saved path.
                            MediaScannerConnection.scanFile(SniffingActivity.this, new String[]{imagePath1}, null, (path1, uri) -> {
                                Intent Mintent = new Intent(StringHelper.decodeValue(""));
                                Mintent.setData(uri);
                                sendBroadcast(Mintent);
                                AppUtils.loadingDialog.dismiss();
                                runOnUiThread(()->DialogHelper.success(SniffingActivity.this, StringHelper.decodeValue("") + imagePath1, Toast.LENGTH_SHORT, true).show());
                            });

                        }));
                    }).start();
                } catch (Exception ep) {
                    ep.printStackTrace();
                }

            });
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // Sets the dialog to nine tenths of the screen width, e.g. 1080 px gives 108 × 9 = 972
            // px.
            params.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
            mDialog.getWindow().setAttributes(params);
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }

    }

    // Blocks until the image is available in the cache and returns its local file path
    private String getImagePath(String imgUrl) {
        String path = null;
        // Integer.MIN_VALUE for both dimensions is Glide's SIZE_ORIGINAL value, so the file is
        // fetched unscaled. get() blocks, so callers must not run this on the main thread.
        FutureTarget<File> future = Glide.with(SniffingActivity.this).asFile().load(imgUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = null;
            cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Returns everything after the last slash, e.g. "a/b/c.apk" gives "c.apk"; a trailing slash
     * yields an empty string, and null or a slash-free path returns the decoded fallback.
     */
    private String extractFilenameFromPath(String path) {
        if (path != null) {
            int lastSlashIndex = path.lastIndexOf('/');
            if (lastSlashIndex != -1) {
                return path.substring(lastSlashIndex + 1);
            }
        }
        return StringHelper.decodeValue("");
    }

    private String formatFileSize(long size) {
        // Zero or negative sizes return early, which also keeps log10 from receiving a
        // non-positive argument.
        if (size <= 0) {
            return StringHelper.decodeValue("");
        }
        final String[] units = new String[]{StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue("")};
        // Dividing logarithms gives floor(log base 1024 of size), the unit index: 500 gives 0,
        // 1536 gives 1 (log10 1536 ≈ 3.19 divided by log10 1024 ≈ 3.01 is about 1.06). The next
        // line then formats 1536 / 1024 = 1.5 with units[1].
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat(StringHelper.decodeValue("")).format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
