/*
 * Applies the same page-load check as BrowserActivityTest to BrowserJsActivity, and also checks
 * that a WebBridge is registered as the page's JavaScript interface.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.WebBridge;

@RunWith(RobolectricTestRunner.class)
public class BrowserJsActivityTest {

    @Test
    public void loadsThePageGivenInTheIntentWithTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserJsActivity.class)
                .putExtra("", "https://example.org/about.html");
        BrowserJsActivity activity = Robolectric.buildActivity(BrowserJsActivity.class, intent).setup().get();
        // Reusing the helper means both activities must nest their WebView the same way under
        // root.
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        assertEquals("https://example.org/about.html", shadowOf(webView).getLastLoadedUrl());
        // The shadow returns the object registered under the given name through
        // addJavascriptInterface, or null if there is none, which fails the instanceof check.
        assertTrue(shadowOf(webView).getJavascriptInterface("") instanceof WebBridge);
    }
}
