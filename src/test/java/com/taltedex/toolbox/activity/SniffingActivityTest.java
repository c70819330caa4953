/*
 * Starts the sniffing browser with a page URL in its intent and checks its behaviour through
 * ShadowWebView. The checks cover the loaded page, the JavaScript bridge, an unhandled download, a
 * failed picture save and the toolbar reload item. BrowserActivityTest.webView finds the WebView
 * under the binding root. LookupFixtures supplies the error-toast check and the wait loop.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowWebView;

import com.ztaxx.ztaxx.R;

import app.util.WebBridge;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SniffingActivityTest {

    @Test
    public void loadsThePageGivenInTheIntentWithTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        // Finds the WebView inside the view tree, since the binding does not expose it directly.
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        // The URL from the intent extra must be loaded unchanged.
        assertEquals("https://example.org/help.html", shadowOf(webView).getLastLoadedUrl());
        // The object registered with addJavascriptInterface under the bridge's name must be a
        // WebBridge.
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
        // Simulates the page starting a 2048-byte APK download, which opens the screen's dialog.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/app.apk", "", "", "application/vnd.android.package-archive", 2048);
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which is how no app able to take the download is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Confirming in the dialog is the step that tries to start the app, so the error toast
        // must follow it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();

        LookupFixtures.assertErrorToast(activity);
    }

    // once the storage permission is granted, Save on a long-pressed picture fetches it; a picture that can't be
    // fetched closes the loading dialog and says the save failed (it once copied from a null path and said "saved")
    @Test
    public void aLongPressedPictureThatCantBeFetchedIsReportedNotSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        // The long press sees an image hit at a local address where the fetch is expected to fail.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:9/a.png"));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        // Storage is granted after the long press but before Save is tapped, so the save goes
        // ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());

        // The fetch runs off the main thread; waitFor polls until its failure closes the loading
        // dialog.
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
        assertFalse(AppUtils.loadingDialog.isShowing());
        LookupFixtures.assertErrorToast(activity);
    }

    // the reload item was never added, so it could not be reached
    @Test
    public void theReloadItemReloadsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffingActivity.class)
                .putExtra("", "https://example.org/help.html");
        SniffingActivity activity = Robolectric.buildActivity(SniffingActivity.class, intent).setup().get();
        WebView webView = BrowserActivityTest.webView(activity.binding.root);
        // Runs posted work so the toolbar menu exists before item 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.binding.toolBar.getMenu().findItem(0));
        activity.binding.toolBar.getMenu().performIdentifierAction(0, 0);
        // Exactly one reload must reach the WebView.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
