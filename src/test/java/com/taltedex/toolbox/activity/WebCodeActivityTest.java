package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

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
public class WebCodeActivityTest {

    @Test
    public void fetchingTheNamedPageEndsOnTheHiddenHeaderName() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body><p>hello</p></body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/page", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            WebCodeActivity activity = Robolectric.buildActivity(WebCodeActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.textInputEditText))
                    .setText("http://127.0.0.1:" + server.getAddress().getPort() + "/page");
            activity.findViewById(R.id.fab).performClick();
            LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());
            assertFalse(AppUtils.loadingDialog.isShowing());
            assertEquals("", ((TextView) activity.findViewById(R.id.textview)).getText().toString());
            assertEquals(0, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
