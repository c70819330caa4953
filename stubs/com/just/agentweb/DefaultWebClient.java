// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which no registry here serves: the WebViewClient of the AgentWeb stand-in, deciding what happens to links that are not web pages.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    // How a link into another app (a scheme the WebView can't load) is treated; not set: that app is opened
    public enum OpenOtherPageWays {
        DISALLOW
    }

    private final Activity activity;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(Activity activity, OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        if (openOtherPageWays != OpenOtherPageWays.DISALLOW) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Left to the WebView, an unknown scheme ends on its error page; intercepted, the page stays as it is
        return interceptUnknownUrl;
    }
}
