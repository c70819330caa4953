/*
 * Tests AttributionActivity's number lookup. A failing first lookup closes its loading dialog and
 * leaves the result card hidden. A second lookup, aimed at a local HTTP server, fills the card
 * with a record built from the reply, and the copy button puts that record on the clipboard with a
 * toast.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AttributionActivityTest {

    @Test
    public void failingLookupThenAnAnsweredOneShowsTheRecordAndCopiesIt() throws Exception {
        AttributionActivity activity = Robolectric.buildActivity(AttributionActivity.class).setup().get();
        activity.binding.textInputEditText.setText("13800138000");
        activity.binding.fab.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // The failed lookup leaves the card GONE, so the card turning VISIBLE below marks the
        // answered lookup.
        assertEquals(View.GONE, activity.binding.card.getVisibility());

        // the address is the hidden prefix ("") plus the input, so the input may name a local server
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The context at / serves this JSON for any path, with the Content-Length set to the
            // body's byte count.
            byte[] body = "{\"\":\"Beijing\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            activity.binding.textInputEditText.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/13800138000");
            activity.binding.fab.performClick();
            LookupFixtures.waitFor(() -> activity.binding.card.getVisibility() == View.VISIBLE);
        } finally {
            // stop(0) shuts the server down without waiting; it sits in finally so a failing wait
            // still frees the port.
            server.stop(0);
        }
        // The expected record is six lines, each reading Beijing, because the reply carries only
        // that one value.
        String record = "Beijing\nBeijing\nBeijing\nBeijing\nBeijing\nBeijing";
        assertEquals(record, activity.binding.textView.getText().toString());

        LookupFixtures.answerHiddenService(activity, Context.CLIPBOARD_SERVICE);
        activity.binding.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(record, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast(""));
    }
}
