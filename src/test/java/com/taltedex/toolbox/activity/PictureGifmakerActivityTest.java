/*
 * Serves a small HTML page with two img tags from a local HttpServer. The test types text
 * containing the page's URL into the screen's field and presses the fab. After the loading dialog
 * closes, it expects exactly one request to the page and no adapter on the image list.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PictureGifmakerActivityTest {

    @Test
    public void namedPageIsFetchedButTheHiddenImagePatternListsNoImage() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port; the URL is built afterwards from
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body><img src=\"/a.png\"><img src='/b.jpg'></body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/gallery", exchange -> {
            // Counting hits proves the screen found the URL inside the surrounding words and
            // fetched it.
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            PictureGifmakerActivity activity = Robolectric.buildActivity(PictureGifmakerActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.textInputEditText))
                    .setText("see http://127.0.0.1:" + server.getAddress().getPort() + "/gallery");
            activity.findViewById(R.id.fab).performClick();
            LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
            assertFalse(AppUtils.loadingDialog.isShowing());
            // One hit together with a null adapter shows the fetch ran but no image list was built
            // from it.
            assertEquals(1, hits.get());
            assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
