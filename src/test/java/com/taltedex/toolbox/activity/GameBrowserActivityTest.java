/*
 * Opens GameBrowserActivity with a game address in its intent and checks that its WebView loads
 * it. The loading dialog shown at start must close when the chrome client reports 100 percent
 * progress, and back must finish the activity.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GameBrowserActivityTest {

    @Test
    public void playsTheGamePageFromTheIntentAndDropsTheLoadingWhenLoaded() {
        // the extra's key is hidden ("" here); GameActivity puts the game's page address under it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class)
                .putExtra("", "http://127.0.0.1/game/chess");
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        assertTrue(AppUtils.loadingDialog.isShowing());

        // This uses the same nesting as BrowserActivityTest's helper: the WebView is root's first
        // child's first child.
        WebView webView = (WebView) ((ViewGroup) activity.binding.root.getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1/game/chess", shadowOf(webView).getLastLoadedUrl());
        // Robolectric reports no load progress, so the test calls the chrome client itself with
        // 100, the value that should close the dialog.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(AppUtils.loadingDialog.isShowing());

        activity.onBackPressed();
        // isFinishing being true shows that back closed the screen rather than being taken by the
        // page.
        assertTrue(activity.isFinishing());
    }
}
