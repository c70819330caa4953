/*
 * Shows a full-screen AgentWeb page for the URL in an intent string extra, keeping the shared
 * loading dialog up until page progress reaches 100. Back closes the screen.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityGameBrowserBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.ztaxx.ztaxx.R;

import static app.strings.StringHelper.decodeValue;
import static util.AppUtils.loadingDialog;
import static util.AppUtils.showLoadingDialog;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
  private AgentWeb mAgentWeb;
  /**
   * Only progress is acted on; the title callback just defers to the superclass.
   */
  private WebChromeClient mWebChromeClient =
      new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          // The dialog closes only at full progress, and any exception thrown by dismiss is
          // printed rather than propagated.
          if (newProgress == 100) {
            try {
              loadingDialog.dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      };

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.fullScreen(true);
    immersionBar.init();
    // Shown before the load starts so that reaching progress 100 can close it.
    showLoadingDialog(this);
    // The web view fills binding.root (-1 by -1 is match_parent both ways), its indicator is
    // transparent, and links that would open other pages are disallowed.
    mAgentWeb =
        AgentWeb.with(this)
            .setAgentWebParent(
                binding.root, new LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(getResources().getColor(R.color.transparent))
            .setWebChromeClient(mWebChromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .createAgentWeb()
            .ready()
            .go(getIntent().getStringExtra(decodeValue("")));
    mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    // Sets the web view's user agent to the system default WebView string.
    mAgentWeb
        .getWebCreator()
        .getWebView()
        .getSettings()
        .setUserAgentString(WebSettings.getDefaultUserAgent(this));
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
