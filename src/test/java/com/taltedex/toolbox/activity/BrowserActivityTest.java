/*
 * Checks that BrowserActivity loads the address from its intent extra into its WebView, found
 * through a helper that BrowserJsActivityTest also uses.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    // the web page the AgentWeb put into the screen's root
    static WebView webView(ViewGroup root) {
        // The WebView is the first child of root's first child; if that nesting changes, this cast
        // throws ClassCastException.
        return (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void loadsThePageGivenInTheIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("", "https://example.org/list.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // With no web engine, the shadow records the argument of the last loadUrl call, which is
        // compared with the intent's address.
        assertEquals("https://example.org/list.html", shadowOf(webView(activity.binding.root)).getLastLoadedUrl());
    }
}
