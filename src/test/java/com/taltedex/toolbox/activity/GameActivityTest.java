/*
 * Drives GameActivity's search. The fab loads the typed address into an off-screen KWebView read
 * by reflection. The test then fires onPageFinished and answers the JavaScript callback with page
 * HTML as a quoted string. It waits for the grid to list one game and taps it to open
 * GameBrowserActivity. A second test presses the fab with nothing typed and expects an input
 * error.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.taltedex.toolbox.widget.KWebView;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void searchLoadsThePageListsItsGamesAndATapOpensTheBrowser() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("http://127.0.0.1/search?q=chess");
        activity.findViewById(R.id.fab).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());

        // the search page, loaded off screen; Robolectric has no web engine, so the test plays the page finishing
        Field field = GameActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        KWebView webView = (KWebView) field.get(activity);
        ShadowWebView page = shadowOf(webView);
        assertEquals("http://127.0.0.1/search?q=chess", page.getLastLoadedUrl());
        // Finishing the page makes the activity evaluate a script. The reply to its callback is
        // passed the way evaluateJavascript returns strings: as a JSON string literal, quotes
        // included.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html><body><li>Chess</li></body></html>\"");
        // The loading dialog closes once the HTML reply has been handled.
        assertFalse(AppUtils.loadingDialog.isShowing());

        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list is built asynchronously, so the test polls up to 100 times at 20 ms (about 2
        // s), idling the looper each time.
        for (int i = 0; i < 100 && rv.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The single li element yields one game.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.cardview1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void emptySearchShowsTheInputError() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();

        assertTrue(((TextInputLayout) activity.findViewById(R.id.textInputLayout)).isErrorEnabled());
    }
}
