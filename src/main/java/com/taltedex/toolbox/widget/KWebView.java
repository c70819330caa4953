package com.taltedex.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.callback.HtmlCallback;
import app.url.DefaultUrlHandler;

/** A WebView that also hands the HTML of each page it loads to its HtmlCallback (fetched by app.url.DefaultUrlHandler). */
public class KWebView extends WebView {

    private HtmlCallback htmlCallback;

    public KWebView(Context context) {
        super(context);
    }

    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (htmlCallback != null) {
            new DefaultUrlHandler().handle(url, htmlCallback);
        }
    }
}
