// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: a real android.webkit.WebView added to the parent the caller gives, with a thin progress bar on top, built through the chain the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final WebView webView;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        FrameLayout container = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = null;
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            indicator.setVisibility(View.GONE);
            int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
            container.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        webView.setWebViewClient(new DefaultWebClient(activity, builder.openOtherPageWays, builder.interceptUnknownUrl));
        webView.setWebChromeClient(new IndicatorChromeClient(indicator, builder.webChromeClient));
        builder.parent.addView(container, builder.layoutParams);
        webCreator = new WebCreator(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    // Goes one page back in the WebView's history; false when there is none (the caller then closes the screen)
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private WebChromeClient webChromeClient;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            this.useIndicator = true;
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Returns at once here, because the AgentWeb constructor has already built and configured
         * the WebView during createAgentWeb. In AgentWeb, ready() is the step that sets up the
         * WebView.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    public static final class WebCreator {
        private final WebView webView;

        private WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static final class JsInterfaceHolder {
        private final WebView webView;

        private JsInterfaceHolder(WebView webView) {
            this.webView = webView;
        }

        // Exposes the object's @JavascriptInterface methods to the page's scripts as window.<name>
        public void addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public static final class JsAccessEntrace {
        private final WebView webView;

        private JsAccessEntrace(WebView webView) {
            this.webView = webView;
        }

        // Calls the page's global function of that name, without arguments
        public void quickCallJs(String method) {
            webView.evaluateJavascript(method + "()", null);
        }
    }

    // Moves the progress bar, and hands the two events the app's WebChromeClients handle on to the caller's client
    private static final class IndicatorChromeClient extends android.webkit.WebChromeClient {
        private final ProgressBar indicator;
        private final WebChromeClient client;

        private IndicatorChromeClient(ProgressBar indicator, WebChromeClient client) {
            this.indicator = indicator;
            this.client = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            if (client != null) {
                client.onProgressChanged(view, newProgress);
            }
        }

        /**
         * Only onProgressChanged and onReceivedTitle reach the caller's client here. AgentWeb's
         * own chrome client hands every callback on to the client it wraps.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (client != null) {
                client.onReceivedTitle(view, title);
            }
        }
    }
}
