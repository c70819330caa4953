/*
 * Hosts an AgentWeb WebView that opens the URL passed in the launching intent, exposes a WebBridge
 * object to page JavaScript, and calls a page script once loading reaches 100. When the page
 * requests a download, a confirmation dialog hands it to DownloadManager. A background thread then
 * polls that download every 500 ms and pushes progress into the loading panel on the UI thread,
 * while a broadcast receiver waits for the same download id. Long-pressing an image opens a
 * preview dialog that can copy Glide's cached file into external storage and trigger a media scan.
 * The fileName field, set when a download starts, is what installApk later uses to rebuild the
 * file path, so a download has to come before any install.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.FutureTarget;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityBrowserJsBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import app.strings.StringHelper;

import app.util.WebBridge;
import app.util.FilePathResolver;
import util.AppUtils;

import dialog.DialogHelper;

public class BrowserJsActivity extends BaseActivity<ActivityBrowserJsBinding> {
    /**
     * Written by the long-click listener and then read by showBottomDialog, so showBottomDialog
     * depends on that listener having run first.
     */
    private WebView.HitTestResult hitTestResult;
    private AgentWeb mAgentWeb;
    /**
     * installApk overwrites this on every call from the Downloads directory and fileName, so an
     * earlier value never decides which file gets installed.
     */
    private File mApkFile;
    /**
     * Set by the download dialog's positive button: either guessed from the URL, content
     * disposition and mime type, or built from random digits.
     */
    private String fileName;
    private static final String TAG = StringHelper.decodeValue("");
    private static final int INSTALL_PERMISSION_CODE = 101;
    /**
     * Destination path for a saved image, written on the worker thread in showBottomDialog and
     * read later in the media-scan callback and success message.
     */
    private String imagePath1 = null;
    /**
     * Built as a field initializer so it already exists when initActivity passes it to the
     * AgentWeb builder.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        //获取Web页中的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the toolbar title, and the loading panel is hidden once any
            // title arrives.
            binding.toolBar.setTitle(title);
            binding.loading1.setVisibility(View.GONE);
        }

        // the page's start function runs once the page has loaded
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the value 100 triggers the JavaScript call. mAgentWeb is assigned by then,
            // because this callback arrives after the AgentWeb chain in initActivity has returned.
            if (newProgress == 100) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(StringHelper.decodeValue(""));
            }
        }
    };
    /**
     * Sets up the bars, toolbar and AgentWeb, registers the JavaScript bridge, download and
     * long-press listeners, and finally binds the install button.
     */
    @Override
    @SuppressLint("")
    public void initActivity(Bundle savedInstanceState) {

        //初始化控件
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        // The ImmersionBar settings above take effect only when init() is called, so it has to
        // come last.
        immersionBar.init();
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull throws right away if setSupportActionBar did not produce an action bar,
        // instead of failing later on the unchecked call below.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        //设置图标
        getSupportActionBar().setHomeButtonEnabled(true);
        //监听图标点击
        binding.toolBar.setNavigationOnClickListener(view -> {
            // The toolbar arrow closes the activity outright; stepping back through web history is
            // handled only in onBackPressed.
            finish();
        });
        //初始化AgentWeb
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.zts))
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(StringHelper.decodeValue("")));
        // The bridge is added after go(), under a name taken from a decoded string; WebBridge
        // receives both this activity and the AgentWeb instance.
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject(StringHelper.decodeValue(""), new WebBridge(this, mAgentWeb));
        //不允许滑动拉出网页
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置用户代理
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(BrowserJsActivity.this));
        //设置下载监听

        mAgentWeb.getWebCreator().getWebView().setDownloadListener(( url,  userAgent, contentDisposition,  mimeType,  contentLength) -> {
                // Both buttons are created with null listeners, and the real ones are attached in
                // the OnShowListener, because getButton returns the buttons only once the dialog
                // has been shown.
                AlertDialog mDialog = new MaterialAlertDialogBuilder(BrowserJsActivity.this)
                        .setPositiveButton(StringHelper.decodeValue(""), null)
                        .setNegativeButton(StringHelper.decodeValue(""), null)
                        .create();
                mDialog.setTitle(StringHelper.decodeValue(""));
                mDialog.setMessage(url);
                mDialog.setOnShowListener(di -> {
                    Button positiveButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(view -> {
                        try {
                            // The dialog is closed before any download work starts; if dismissal
                            // throws, the handler dismisses again and gives up without
                            // downloading.
                            mDialog.dismiss();
                        } catch (Exception e) {
                            mDialog.dismiss();
                            return;
                        }
                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setAllowedOverMetered(true);
                            request.setVisibleInDownloadsUi(true);
                            request.setAllowedOverRoaming(true);
                            // When mimeType matches neither decoded value, the name is guessed
                            // from the URL, content disposition and mime type. When it matches one
                            // of them, a random name is used, and the same test later selects the
                            // install prompt.
                            if(!mimeType.equals(StringHelper.decodeValue("")) && !mimeType.equals(StringHelper.decodeValue(""))) {
                                fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                                DialogHelper.info(BrowserJsActivity.this,StringHelper.decodeValue(""), 0, true).show();
                            } else {
                                Random random = new Random();
                                // Two draws of 0 to 9999 are joined as text, for example 42 and
                                // 7310 give "427310" followed by the decoded suffix, so the name
                                // has 2 to 8 digits.
                                fileName = String.valueOf(random.nextInt(10000)) + random.nextInt(10000) + StringHelper.decodeValue("");
                                DialogHelper.info(BrowserJsActivity.this,StringHelper.decodeValue(""), 0, true).show();
                            }
                            Log.e(StringHelper.decodeValue(""),mimeType);
                            // installApk rebuilds the path from this same public Downloads
                            // directory and fileName, so both must stay in step.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
                            DownloadManager downloadManager= (DownloadManager)getSystemService(StringHelper.decodeValue(""));
                            // The returned id is shared by the polling thread and the broadcast
                            // receiver to pick out this one download.
                            long downloadId = downloadManager.enqueue(request);
                            // Polling runs off the main thread because each pass sleeps 500 ms and
                            // queries the download provider.
                            new Thread(() -> {
                                boolean downloading = true;
                                // The loop stops on success, on failure, or when the query finds
                                // no row, for example after the download is removed. Statuses the
                                // switch does not list keep it polling with no UI update.
                                while(downloading) {
                                    DownloadManager.Query query = new DownloadManager.Query();
                                    query.setFilterById(downloadId);
                                    Cursor cursor = downloadManager.query(query);
                                    if(cursor.moveToFirst()) {
                                        int status = cursor.getInt(cursor.getColumnIndex(StringHelper.decodeValue("")));
                                        int downloadedBytes = cursor.getInt(cursor.getColumnIndex(StringHelper.decodeValue("")));
                                        int totalBytes = cursor.getInt(cursor.getColumnIndex(StringHelper.decodeValue("")));
                                        // Example: 5,242,880 of 20,971,520 bytes gives 25. A total
                                        // of zero or less, not yet known, gives 0 and avoids
                                        // dividing by zero.
                                        int progress = totalBytes > 0 ? (int) (downloadedBytes * 100f / totalBytes) : 0;
                                        // 更新进度条和提示信息
                                        switch (status){
                                            case DownloadManager.STATUS_PENDING:case DownloadManager.STATUS_RUNNING:
                                                Log.d(TAG, StringHelper.decodeValue("") + progress +StringHelper.decodeValue(""));
                                                // Views are touched only through runOnUiThread,
                                                // since this code runs on the polling thread.
                                                runOnUiThread(()->{
                                                    binding.loading1.setVisibility(View.VISIBLE);
                                                    binding.bar.setProgress(progress);
                                                    // Sizes are shown in whole MiB by integer division
                                                    // by 1048576 (1024 times 1024), so 3,000,000 bytes
                                                    // shows as 2.
                                                    binding.loading1Text.setText(StringHelper.decodeValue("") + progress + StringHelper.decodeValue("")+ downloadedBytes / 1048576 + StringHelper.decodeValue("")+totalBytes/1048576 + StringHelper.decodeValue(""));
                                                    binding.loading1Button.setVisibility(View.GONE);
                                                });
                                                break;
                                            // On success the install button is shown and one of
                                            // two dialogs appears, chosen by the same mime test
                                            // used when naming the file.
                                            case DownloadManager.STATUS_SUCCESSFUL:
                                                runOnUiThread(()-> {
                                                    binding.loading1Button.setVisibility(View.VISIBLE);
                                                    binding.bar.setProgress(progress);
                                                    binding.loading1Text.setText(StringHelper.decodeValue("") + (totalBytes) / 1048576 + StringHelper.decodeValue(""));
                                                    binding.loading1Button.setVisibility(View.VISIBLE);
                                                    // Mime types matching neither decoded value get an
                                                    // information dialog only; the two matching types
                                                    // get a prompt whose positive button calls
                                                    // installApk.
                                                    if(!mimeType.equals(StringHelper.decodeValue("")) && !mimeType.equals(StringHelper.decodeValue(""))){
                                                        new AlertDialog.Builder(context)
                                                                .setTitle(StringHelper.decodeValue("")) // 设置标题
                                                                .setMessage(StringHelper.decodeValue("")) // 设置内容
                                                                .setPositiveButton(StringHelper.decodeValue(""), (di1, i) -> di1.dismiss()) // 设置“确定”按钮及点击事件
                                                                .show(); // 显示对话框
                                                    }else{
                                                        new AlertDialog.Builder(context)
                                                                .setTitle(StringHelper.decodeValue("")) // 设置标题
                                                                .setMessage(StringHelper.decodeValue("")) // 设置内容
                                                                .setPositiveButton(StringHelper.decodeValue(""), (di1,i)->installApk(mApkFile)) // 设置“确定”按钮及点击事件
                                                                .setNegativeButton(StringHelper.decodeValue(""), (di1, i) -> di1.dismiss()) // 设置“取消”按钮及点击事件
                                                                .show(); // 显示对话框
                                                    }
                                                });
                                                // Clearing the flag ends the loop after this pass's
                                                // cursor close and sleep.
                                                downloading = false;
                                                Log.d(TAG, StringHelper.decodeValue(""));
                                                break;
                                            case DownloadManager.STATUS_FAILED:
                                                downloading = false;
                                                Log.d(TAG, StringHelper.decodeValue(""));
                                                break;
                                        }
                                    } else {
                                        downloading = false;
                                    }
                                    // The cursor is closed on every pass, including the last one.
                                    cursor.close();
                                    SystemClock.sleep(500);
                                }
                            }).start();
                            // Every download registers its own receiver, and it compares the
                            // broadcast's id with this download's id.
                            BroadcastReceiver receiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // -1 is the fallback when the intent carries no id extra.
                                    long completeDownloadId = intent.getLongExtra(StringHelper.decodeValue(""), -1);
                                    if (completeDownloadId == downloadId) {
                                        // The receiver unregisters itself only for the matching
                                        // id, so broadcasts for other downloads leave it
                                        // registered.
                                        unregisterReceiver(this);
                                        // For the two matched mime types, completion also goes
                                        // straight into checkInstallPermission, separately from
                                        // the dialog shown by the polling thread.
                                        if(mimeType.equals(StringHelper.decodeValue("")) || mimeType.equals(StringHelper.decodeValue(""))){
                                            checkInstallPermission();
                                        }
                                    }
                                }
                            };
                            // Registration happens after enqueue, using an action from a decoded
                            // string.
                            registerReceiver(receiver, new IntentFilter(StringHelper.decodeValue("")));
                            // Returning here skips the dismiss below; the dialog was already
                            // closed at the top of the handler.
                            return;
                        } catch (Exception e) {
                            try{
                                // Any exception while building or enqueuing the request is
                                // printed, and the handler returns without a message to the user.
                                e.printStackTrace();
                                return;
                            }catch (Exception e2){}
                        }
                        mDialog.dismiss();
                    });
                    Button negativeButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    // The negative button closes the dialog and copies the URL to the clipboard as
                    // plain text under a decoded label.
                    negativeButton.setOnClickListener(view -> {
                        mDialog.dismiss();
                        ClipboardManager systemService = (ClipboardManager) getSystemService(StringHelper.decodeValue(""));
                        ClipData clipData = ClipData.newPlainText(StringHelper.decodeValue(""), url);
                        systemService.setPrimaryClip(clipData);
                    });
                });
                // The dialog is shown before its window attributes are changed, because the sizing
                // and animation below are applied to that window.
                mDialog.show();
                //调整自己定义的大少
                WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
                // Width is nine tenths of the screen, with integer division first: 1080 gives 108
                // times 9, which is 972, and 1085 also gives 972.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                mDialog.getWindow().setAttributes(layoutParams);
                //动画应用上
                mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        });
        // Long-presses are read through the WebView's hit test at the moment of the press.
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(view -> {
            hitTestResult = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            Log.e(StringHelper.decodeValue(""), String.valueOf(hitTestResult.getType()));
            // Only plain images and images inside links are consumed by returning true; every
            // other type returns false, so the WebView's default handling runs.
            if (hitTestResult.getType()== WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                Log.e(StringHelper.decodeValue(""), hitTestResult.getExtra());
                showBottomDialog();
                return true;
            }
                return false;
        });
        //绑定按钮点击事件
        inButton();
    }

    /**
     * The install button is hidden while a download runs and shown on success; a tap calls
     * installApk.
     */
    private void inButton() {
        binding.loading1Button.setOnClickListener(view -> {
            installApk(mApkFile);
        });
    }

    /**
     * Checks the hit type again, then uses getExtra, which holds the image URL for these two
     * types, as the source for both the preview and the save.
     */
    private void showBottomDialog() {
        if (hitTestResult.getType()== WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
            String pic = hitTestResult.getExtra();
            AlertDialog mDialog = new MaterialAlertDialogBuilder(this).create();
            View contentView = View.inflate(this, R.layout.dialog_image, null);
            mDialog.setView(contentView);
            mDialog.show();

            ImageView imageView = contentView.findViewById(R.id.imageView);
            MaterialButton button1 = contentView.findViewById(R.id.button1);
            MaterialButton button2 = contentView.findViewById(R.id.button2);
            button1.setText(StringHelper.decodeValue(""));
            button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            button1.setTextColor(getResources().getColor(R.color.editTextColor));
            button2.setText(StringHelper.decodeValue(""));
            button2.setBackgroundColor(getResources().getColor(R.color.zts));
            button2.setTextColor(getResources().getColor(R.color.white));
            // 加载预览图
            Glide.with(this)
                    .load(pic)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(imageView);
            // The first button only closes the dialog.
            button1.setOnClickListener(view-> {
                mDialog.dismiss();
            });
            // The second button closes the dialog and saves the image. The loading dialog shown
            // here is dismissed only inside the media-scan callback.
            button2.setOnClickListener(view-> {
                mDialog.dismiss();
                try {
                                AppUtils.showLoadingDialog(this);
                                // The copy runs on a new thread because getImagePath blocks until
                                // Glide has the file.
                                new Thread(() -> {
                                    // Makes sure the target directory under the root path exists
                                    // before copying into it.
                                    if (!FilePathResolver.fileExists(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")))) {
                                        FilePathResolver.createDirectory(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")));
                                    }
                                    //通过glide获取缓存文件，并保存到指定路径
                                    if (imageView.getDrawable() instanceof GifDrawable) {
                                        //gif图
                                        imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                                    } else {
                                        //其它图
                                        imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringHelper.decodeValue("") + System.currentTimeMillis() + StringHelper.decodeValue("");
                                    }
                                    // The name ends in the current time in milliseconds, and GIF
                                    // and other images differ only in decoded path parts.
                                    // getImagePath returns null if Glide fails.
                                    String imagePath = getImagePath(pic);
                                    //将缓存的文件进行复制保存为指定命名格式的文件
                                    FilePathResolver.copyFile(imagePath, imagePath1);
                                    // The Thread object is used only as a Runnable here, so its
                                    // body runs on the UI thread and no separate thread is
                                    // started.
                                    runOnUiThread(new Thread(() -> {
                                        //扫描刷新相册
                                        MediaScannerConnection.scanFile(BrowserJsActivity.this, new String[]{imagePath1}, null, (path, uri) -> {
                                            // After the scan, a broadcast with the scanned URI is
                                            // sent using a decoded action.
                                            Intent intent = new Intent(StringHelper.decodeValue(""));
                                            intent.setData(uri);
                                            sendBroadcast(intent);
                                            AppUtils.loadingDialog.dismiss();
                                            // The success dialog goes through runOnUiThread
                                            // because the scan callback is not guaranteed to run
                                            // on the main thread.
                                            runOnUiThread(() -> {
                                                DialogHelper.success(BrowserJsActivity.this,StringHelper.decodeValue("") + imagePath1, 0, true).show();
                                            });
                                        });
                                    }));
                                }).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
            });
            // Same nine-tenths width and scale animation as the download dialog.
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mDialog.getWindow().setAttributes(layoutParams);
            //动画应用上
            mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }
    }
    /**
     * Asks Glide for the cached file at original size (Integer.MIN_VALUE) and blocks on the
     * future. Interruption or a failed load is printed and returns null.
     */
    private String getImagePath(String pic) {
        //通过glide获取缓存文件
        FutureTarget<File> future = Glide.with(this).asFile().load(pic).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        File cacheFile = null;
        String path = null;
        try {
            cacheFile = future.get();
            //此为返回的缓存文件的路径
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }
    /**
     * Goes straight to installApk with no separate permission step.
     */
    private void checkInstallPermission() {
        installApk(mApkFile);
    }
    /**
     * A message of 1 shows content as a short toast, 2 opens the install prompt, and any other
     * value does nothing.
     */
    private void downloadProgress(int message, String content) {
        switch (message){
            case 1:
                Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
                break;
            case 2:
                new AlertDialog.Builder(context)
                        .setTitle(StringHelper.decodeValue("")) // 设置标题
                        .setMessage(StringHelper.decodeValue("")) // 设置内容
                        .setPositiveButton(StringHelper.decodeValue(""), (di,i)->installApk(mApkFile)) // 设置“确定”按钮及点击事件
                        .setNegativeButton(StringHelper.decodeValue(""), (di, i) -> di.dismiss()) // 设置“取消”按钮及点击事件
                        .show(); // 显示对话框
                break;
        }

    }
    /**
     * The file path is rebuilt from the public Downloads directory and fileName, and the argument
     * is not used. If the file is missing, a toast and log lines are shown and nothing is
     * installed.
     */
    private void installApk(File apkFile) {
        try {
            mApkFile = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),fileName);
            // 安装应用程序
            Log.e(StringHelper.decodeValue(""), String.valueOf(mApkFile));
            if (!mApkFile.exists()) {
                Toast.makeText(this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT).show();
                Log.e(StringHelper.decodeValue(""), String.valueOf(mApkFile));
                Log.e(StringHelper.decodeValue(""), String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)));
                return;
            }
            // 创建一个Uri对象，用于指定要安装的apk文件路径
            Uri apkUri;
            // From Android N onward, file URIs cannot be handed to other apps, so a FileProvider
            // content URI is built with the package name plus a decoded suffix as authority.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String path = getApplicationContext().getPackageName() + StringHelper.decodeValue("");
                Log.e(StringHelper.decodeValue(""), path);
                Log.e(StringHelper.decodeValue(""), String.valueOf(mApkFile));
                apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + StringHelper.decodeValue(""), mApkFile);
            } else {
                apkUri = Uri.fromFile(mApkFile);
            }
            Log.e(StringHelper.decodeValue(""), String.valueOf(apkUri));
            // 创建安装应用的Intent
            Intent install = new Intent(StringHelper.decodeValue(""));
            install.setDataAndType(apkUri, StringHelper.decodeValue(""));
            // The read grant lets the receiving installer open the content URI, and NEW_TASK
            // starts it in its own task.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//安装应用的方法
    @Override
    public void onResume() {
        super.onResume();
    }
    //返回按钮处理
    @Override
    public void onBackPressed() {
        // Back first steps through the web page history, and the activity closes only when there
        // is no page to go back to.
        if (!mAgentWeb.back()) {
            BrowserJsActivity.this.finish();
        }
    }
    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a refresh item with id 0; 2 is SHOW_AS_ACTION_ALWAYS, so the icon always sits on
        // the toolbar.
        menu.add(0, 0, 0, StringHelper.decodeValue("")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }
    //选中菜单项
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        String title = (String) item.getTitle();
        // Id 0 is the refresh item added above, and it reloads the current page before the call
        // falls through to the superclass.
        if (itemId==0){
            mAgentWeb.getWebCreator().getWebView().reload();
        }


        return super.onOptionsItemSelected(item);
    }

}
