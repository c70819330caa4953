/*
 * Resolves a pasted share link to its final URL and loads that page in binding.webView, whose HTML
 * is handed to a parser chosen by parserFactory. The extracted video is then shown in an AgentWeb
 * player with copy and download buttons. A fab tap picks a parser for the typed URL, then runs a
 * redirect lookup on an io thread through RxJava; the resolved URL replaces the parser and is
 * loaded. When the web view reports its HTML, mParser parses it, and its callback switches to the
 * UI thread to show either an error or the video. The video URL is kept in video_url, which the
 * buttons read when clicked.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityShortVideoWebBinding;
import com.just.agentweb.AgentWeb;
import com.ztaxx.ztaxx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;

import listener.ShortVideoLoadListener;

import utils.UrlUtils;
import util.AppUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import errors.ParserError;

import parsing.HtmlParserCallback;

import parser.HtmlParser;
import parser.HtmlParserFactory;

import dialog.DialogHelper;

public class ShortVideoWebActivity extends BaseActivity<ActivityShortVideoWebBinding> {

    /**
     * Holds the subscription of the current redirect lookup; it is cleared before each new search
     * and in onDestroy, so a stale result cannot load a page.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final HtmlParserFactory parserFactory = new HtmlParserFactory();
    /**
     * Replaced on every search, first from the typed URL and again from the resolved one; the HTML
     * callback reads it at call time, so it uses the newest parser.
     */
    private HtmlParser mParser;
    private AgentWeb mAgentWeb;
    /**
     * Empty until the first successful parse; the copy and download handlers read it when clicked.
     */
    private String video_url = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //设置 StatusBar 样式
        ImmersionBar mImersionBar = ImmersionBar.with(this);
        mImersionBar.statusBarDarkFont(true);
        mImersionBar.statusBarColor(R.color.appbarColor);
        mImersionBar.navigationBarColor(R.color.backgroundColor);
        mImersionBar.fitsSystemWindows(true);
        mImersionBar.init();
        //设置 toolbar
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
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
        //视频解析 回调监听
        binding.webView.setHtmlCallback(htmlCode -> mParser.parse(htmlCode, new HtmlParserCallback() {
            @Override
            public void onError(ParserError error) {
                // The parser's callback thread is not fixed here, so UI work is posted with
                // runOnUiThread.
                runOnUiThread(this::showParseError);
            }

            private void showParseError() {
                // Closes the dialog opened by the fab tap before the error is reported.
                AppUtils.loadingDialog.dismiss();
                DialogHelper.error(
                        ShortVideoWebActivity.this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT, true
                ).show();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(String videoUrl) {
                runOnUiThread(() -> showVideo(videoUrl));
            }

            private void showVideo(String videoUrl) {
                AppUtils.loadingDialog.dismiss();
                // Stored in the field so that copyUrl and downloadVideo read the latest value at
                // click time instead of capturing it.
                video_url = videoUrl;
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.web.setVisibility(View.VISIBLE);
                binding.linear1.setVisibility(View.VISIBLE);
                mAgentWeb.getWebCreator().getWebView().loadUrl(video_url);
                // Set again on each success, but because both handlers read video_url this only
                // swaps in equivalent handlers.
                binding.button1.setOnClickListener(this::copyUrl);
                binding.button2.setOnClickListener(view -> downloadVideo());
            }

            //复制视频直链
            private void copyUrl(View v) {
                // Any failure, such as a failed cast of the service, is printed and the
                // confirmation dialog is skipped.
                try {
                    ((ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue("")))
                            .setPrimaryClip(ClipData.newPlainText(
                                    StringHelper.decodeValue(""),
                                    video_url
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

            //下载视频
            private void downloadVideo() {
                try {
                    // Any exception from starting the download is printed and otherwise ignored.
                    AppUtils.downloadFile(
                            ShortVideoWebActivity.this,
                            StringHelper.decodeValue(""),
                            StringHelper.decodeValue(""),
                            video_url,
                            StringHelper.decodeValue(""),
                            StringHelper.decodeValue("") + new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date()) + StringHelper.decodeValue("")
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        //搜索输入框 end icon
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(AppUtils.getClipboardText(this)));
        //搜索输入框 Error/Helper Text
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            // TextUtils.isEmpty catches both null and zero-length text, so an empty field only
            // shows the error and starts nothing.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(StringHelper.decodeValue(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                //显示 loading dialog
                AppUtils.showLoadingDialog(this);
                // Normalized once and used both to pick the first parser and to start the redirect
                // lookup.
                String url = UrlUtils.format(String.valueOf(binding.textInputEditText.getText()));
                //获取对应链接的解析器
                mParser = parserFactory.create(url);
                //清除所有disposable
                compositeDisposable.clear();
                //获取重定向后的链接
                compositeDisposable.add(Flowable.create(new ShortVideoLoadListener(url), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(realUrl -> {
                            // The resolved URL may need a different parser than the typed link, so
                            // the parser is chosen again before the page loads; loading it later
                            // fires the HTML callback registered above.
                            mParser = parserFactory.create(realUrl);
                            binding.webView.loadUrl(realUrl);
                        }, e -> {
                            // On a failed lookup the dialog closes and the exception's message is
                            // shown instead of a video.
                            AppUtils.loadingDialog.dismiss();
                            DialogHelper.error(this, e.getMessage(), 0, true).show();
                        }));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables drops a pending redirect result so it cannot load into a
        // destroyed view; the AgentWeb WebView is then destroyed explicitly.
        super.onDestroy();
        //清除所有disposable
        compositeDisposable.clear();
        mAgentWeb.getWebCreator().getWebView().destroy();
    }

    //url重定向 or短链接重定向
    public static void resolveRedirect(String url, FlowableEmitter<String> emitter) {
        // Emits one resolved URL and then completes, so a subscriber gets a single onNext; if
        // UrlUtils.resolveRedirect throws, neither emitter call is reached.
        String realUrl = UrlUtils.resolveRedirect(url);
        emitter.onNext(realUrl);
        emitter.onComplete();
    }

}
