/*
 * Lets the user paste or type a share link, sends it in an HTTP GET request, and shows the
 * returned video in an embedded web view with buttons to copy two values, save an image and
 * download the video. initActivity does all the wiring once. It styles the bars and toolbar,
 * builds the AgentWeb view inside binding.web, and registers the input and fab listeners. A fab
 * tap with non-empty text shows the shared loading dialog and enqueues the request, whose callback
 * parses the JSON reply into nested maps. The inner map from each successful reply is captured by
 * the four button listeners, so every new successful search rebinds them to the latest data.
 */
package com.taltedex.toolbox.activity;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityShortVideoBinding;
import com.just.agentweb.AgentWeb;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import app.strings.StringHelper;

import utils.UrlUtils;
import util.AppUtils;

import http.HttpClient;

import callback.ResponseCallback;

import dialog.DialogHelper;

import network.HttpCall;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    /**
     * Built once in initActivity and reused across searches; its WebView loads the URL taken from
     * each successful reply.
     */
    private AgentWeb mAgentWeb;

    /**
     * Listeners registered here read the edit text at click time, so nothing has to run again when
     * the text changes.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //设置 StatusBar 样式
        ImmersionBar mImersionBar = ImmersionBar.with(this);
        mImersionBar.statusBarDarkFont(true);
        mImersionBar.statusBarColor(R.color.appbarColor);
        mImersionBar.navigationBarColor(R.color.backgroundColor);
        mImersionBar.fitsSystemWindows(true);
        // The style calls above only configure the ImmersionBar builder, and init() applies them,
        // so it has to come after them.
        mImersionBar.init();
        //设置 toolbar
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        // setSupportActionBar must run before getSupportActionBar below, otherwise that call
        // returns null and requireNonNull throws.
        setSupportActionBar(binding.toolBar);
        //显式 返回按钮
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //导航按钮 监听
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        //webview 初始化
        mAgentWeb = AgentWeb.with(this)//设置关联的Activity
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件，建议使用原生控件来作为容器
                .useDefaultIndicator(getResources().getColor(R.color.zts)) //使用AgentWeb提供的进度条
                .createAgentWeb()
                .ready()
                .go(null);
        //webview overScrollMode “NEVER”
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        //搜索输入框 end icon
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(AppUtils.getClipboardText(this)));
        //搜索输入框 Error/Helper Text
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears an error left by an earlier empty submit as soon as the user starts
                // editing, so the message does not stay up while typing.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //fab 搜索按钮 监听
        binding.fab.setOnClickListener(v -> {
            // TextUtils.isEmpty treats both null and zero-length text as empty, so a blank field
            // never reaches the network; text made only of spaces does pass this check.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                //显示 loading dialog
                AppUtils.showLoadingDialog(this);
                //请求数据
                HttpClient.get()
                        .url(StringHelper.decodeValue("") + UrlUtils.format(String.valueOf(binding.textInputEditText.getText())))
                        .addHeader(StringHelper.decodeValue(""), StringHelper.decodeValue(""))
                        .addHeader(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(this))
                        .build()
                        .enqueue(new ResponseCallback<String>() {
                            @Override
                            @SuppressLint("SimpleDateFormat")
                            public void onResponse(String response, int id) {
                                // Parsing and dialog dismissal both happen in handleResponse.
                                handleResponse(response);
                            }

                            //请求数据出错
                            @Override
                            public void onError(HttpCall call, Exception e, int id) {
                                // On a request failure only the loading dialog is closed; no
                                // message is shown and the result panels keep whatever state they
                                // already had.
                                AppUtils.loadingDialog.dismiss();
                            }

                            //处理请求到的数据
                            @SuppressLint("SimpleDateFormat")
                            public void handleResponse(String response) {
                                // Dismissed first so the dialog closes on every path below,
                                // including a reply that fails to parse.
                                AppUtils.loadingDialog.dismiss();
                                // Only JsonSyntaxException is caught; any other runtime exception
                                // from the steps below leaves the callback.
                                try {
                                    // Gson reads the whole body into a string-keyed map, with
                                    // nested objects as maps and JSON numbers as Double, which is
                                    // why values are later turned into text with String.valueOf.
                                    HashMap<String, Object> data = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    // A reply without the expected key is reported with an error
                                    // dialog, and the result views are left untouched.
                                    if (data.containsKey(StringHelper.decodeValue(""))) {
                                        // The nested value is written back to JSON and parsed
                                        // again so that it arrives as a HashMap, because Gson's
                                        // Object deserialization produces its own map type rather
                                        // than HashMap.
                                        HashMap<String, Object> datas = new Gson().fromJson(new Gson().toJson(data.get(StringHelper.decodeValue(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                        // The delayed transition must start before the visibility
                                        // changes so that AutoTransition animates the three panels
                                        // as they appear.
                                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                        binding.web.setVisibility(View.VISIBLE);
                                        binding.linear1.setVisibility(View.VISIBLE);
                                        binding.linear2.setVisibility(View.VISIBLE);
                                        // String.valueOf turns a missing key into the text "null"
                                        // instead of throwing, and trim strips surrounding
                                        // whitespace before the URL is loaded.
                                        mAgentWeb.getWebCreator().getWebView().loadUrl(String.valueOf(datas.get(StringHelper.decodeValue(""))).trim());
                                        // Each listener captures this reply's datas; a later
                                        // successful search replaces all four listeners, so the
                                        // buttons act on the most recent result.
                                        binding.button1.setOnClickListener(view -> copyUrlToClipboard(datas, view));
                                        binding.button2.setOnClickListener(view -> copyLinkToClipboard(datas, view));
                                        binding.button3.setOnClickListener(view -> saveImage(datas));
                                        binding.button4.setOnClickListener(view -> downloadVideo(datas));
                                    } else {
                                        DialogHelper.error(context,
                                                StringHelper.decodeValue(""),
                                                Toast.LENGTH_SHORT,
                                                true
                                        ).show();
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }

                            //复制视频直链
                            public static void copyUrlToClipboard(HashMap<String, Object> datas, View v) {
                                // Looks up the clipboard service through the view's context and
                                // stores one entry of datas as plain text. Any exception,
                                // including a failed cast, is printed and the confirmation dialog
                                // is skipped.
                                try {
                                    ((ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue("")))
                                            .setPrimaryClip(ClipData.newPlainText(
                                                    StringHelper.decodeValue(""),
                                                    String.valueOf(datas.get(StringHelper.decodeValue("")))
                                            ));
                                    // Reached only after setPrimaryClip has returned without
                                    // throwing.
                                    DialogHelper.info(
                                            v.getContext(),
                                            StringHelper.decodeValue(""),
                                            Toast.LENGTH_SHORT,
                                            true
                                    ).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            //复制视频链接
                            public static void copyLinkToClipboard(HashMap<String, Object> datas, View v) {
                                // Follows the same flow as copyUrlToClipboard, with its own key,
                                // label and message constants.
                                try {
                                    ((ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue("")))
                                            .setPrimaryClip(ClipData.newPlainText(
                                                    StringHelper.decodeValue(""),
                                                    String.valueOf(datas.get(StringHelper.decodeValue("")))
                                            ));
                                    DialogHelper.info(
                                            v.getContext(),
                                            StringHelper.decodeValue(""),
                                            Toast.LENGTH_SHORT,
                                            true
                                    ).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            //保存图片
                            private void saveImage(HashMap<String, Object> datas) {
                                // Shows the loading dialog before Glide starts the load. It is
                                // closed later, either by notifyGallery after a successful scan or
                                // by saveBitmapAndScan when saving returns no path.
                                try {
                                    // 先显示加载对话框
                                    AppUtils.showLoadingDialog(context);
                                    // 获取图片资源
                                    Glide.with(context).asBitmap().load(String.valueOf(datas.get(StringHelper.decodeValue(""))))
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // Glide delivers the decoded bitmap through this
                                                    // target, and the bitmap is handed straight on so
                                                    // that writing the file does not block the caller's
                                                    // thread.
                                                    onBitmapReady(resource);
                                                }

                                                // No view shows this bitmap, so there is nothing to
                                                // release when Glide clears the target.
                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                // 子线程中执行图片保存操作
                                                public void onBitmapReady(@NonNull Bitmap bitmap) {
                                                    // 在后台线程中执行保存操作,保持主线程响应
                                                    new Thread(() -> saveBitmapAndScan(bitmap)).start();
                                                }

                                                // 执行图片保存和媒体库扫描
                                                private void saveBitmapAndScan(Bitmap bitmap) {
                                                    // The file name joins a prefix, the current time in
                                                    // the decoded date pattern, and a suffix. A null
                                                    // return from saveBitmap is treated below as a
                                                    // failed save.
                                                    String imagePath = AppUtils.saveBitmap(
                                                            bitmap,
                                                            StringHelper.decodeValue(""),
                                                            StringHelper.decodeValue("") +
                                                                    new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue("")
                                                    );
                                                    // 如果图片成功保存则通知媒体库更新
                                                    if (imagePath != null) {
                                                        // scanFile reports back through its callback once
                                                        // the scanner has processed the file, so the dialog
                                                        // stays up until the scan finishes instead of
                                                        // closing here.
                                                        MediaScannerConnection.scanFile(context, new String[]{imagePath}, null,
                                                                (String path, Uri uri) -> notifyGallery(uri));
                                                    }else {
                                                        // 如果保存失败，关闭加载对话框
                                                        AppUtils.loadingDialog.dismiss();
                                                    }

                                                    // 在主线程中显示保存消息
                                                    ((Activity) context).runOnUiThread(() -> showSavedMessage(imagePath));
                                                }

                                                // 通知媒体库更新
                                                private void notifyGallery(Uri uri) {
                                                    // Runs from the scanner callback with the scanned
                                                    // file's Uri as the intent data, and only after that
                                                    // broadcast is sent does the loading dialog close.
                                                    Intent intent = new Intent(StringHelper.decodeValue(""));
                                                    intent.setData(uri);
                                                    context.sendBroadcast(intent);
                                                    // 保存完毕，关闭加载对话框
                                                    AppUtils.loadingDialog.dismiss();
                                                }

                                                // 显示保存图片消息
                                                private void showSavedMessage(String imagePath) {
                                                    // Reached for both outcomes; string concatenation
                                                    // turns a null path into the text "null".
                                                    DialogHelper.info(
                                                            context,
                                                            StringHelper.decodeValue("") + imagePath,
                                                            Toast.LENGTH_SHORT,
                                                            true
                                                    ).show();
                                                }
                                            });
                                } catch (Exception e) {
                                    // Catches only exceptions thrown while building and starting
                                    // the Glide request, not those raised later on Glide's or the
                                    // background thread.
                                    e.printStackTrace();
                                }
                            }

                            //下载视频
                            private void downloadVideo(HashMap<String, Object> datas) {
                                try {
                                    // Passes the video URL from datas and a file name stamped with
                                    // the current time in the decoded pattern. Any exception is
                                    // printed and otherwise ignored.
                                    AppUtils.downloadFile(
                                            context,
                                            StringHelper.decodeValue(""),
                                            StringHelper.decodeValue(""),
                                            String.valueOf(datas.get(StringHelper.decodeValue(""))),
                                            StringHelper.decodeValue(""),
                                            StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue("")
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
            }
        });
    }

}
