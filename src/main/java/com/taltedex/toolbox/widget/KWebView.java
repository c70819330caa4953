package com.taltedex.toolbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONTokener;

import app.callback.HtmlCallback;

/** A WebView that hands the HTML of the page it loaded, once the page's scripts have run, to a callback
 * (on the main thread; the callback answers true once it has taken the page, so that later loads of the
 * same request, redirects, are not reported again). */
public class KWebView extends WebView {

    private HtmlCallback htmlCallback;
    private boolean taken;

    public KWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (htmlCallback != null && !taken) {
                    evaluateJavascript("document.documentElement.outerHTML", KWebView.this::deliver);
                }
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    @Override
    public void loadUrl(String url) {
        taken = false;
        super.loadUrl(url);
    }

    // The script's result comes as a JSON string literal
    private void deliver(String result) {
        try {
            Object html = new JSONTokener(result).nextValue();
            if (html instanceof String && !taken) {
                taken = htmlCallback.onHtml((String) html);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
