package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.ztaxx.ztaxx.R;

import app.util.WebBridge;

@RunWith(RobolectricTestRunner.class)
public class SniffingActivityTest {

    @Test
    public void loadsThePageGivenInTheIntentWithTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        assertEquals("https://example.org/help.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("") instanceof WebBridge);
        assertEquals(activity.getString(R.string.app_name), activity.binding.toolBar.getTitle().toString());
    }

    // a download that no installed app can take says so instead of crashing
    @Test
    public void aDownloadNoAppCanTakeIsReported() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/app.apk", "", "", "application/vnd.android.package-archive", 2048);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();

        LookupFixtures.assertErrorToast(activity);
    }

    // the reload item was never added, so it could not be reached
    @Test
    public void theReloadItemReloadsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.binding.toolBar.getMenu().findItem(0));
        activity.binding.toolBar.getMenu().performIdentifierAction(0, 0);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
