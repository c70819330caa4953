/*
 * Serves a one-image set page from a local JDK HttpServer and starts AvatarTwoActivity with that
 * page's address in its intent. The test then waits for the activity's background load to fill the
 * grid and checks that tapping the one photo card opens PhotoViewActivity. The server is stopped
 * in finally, so a failed assertion does not leave it running.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AvatarTwoActivityTest {

    @Test
    public void theSetPageFromTheIntentFillsTheGridAndATapOpensThePhoto() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/set", exchange -> {
            // The body holds a single img tag, so the grid is expected to hold exactly one item.
            byte[] body = "<div><img src=\"a.jpg\"></div>".getBytes(StandardCharsets.UTF_8);
            // Sending the exact body length lets the client read a fixed-length response rather
            // than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarTwoActivity.class)
                    .putExtra("", "http://127.0.0.1:" + server.getAddress().getPort() + "/set");
            AvatarTwoActivity activity = Robolectric.buildActivity(AvatarTwoActivity.class, intent).setup().get();
            RecyclerView rv = activity.findViewById(R.id.rv);
            // The page is fetched off the main thread, so the test polls up to 250 times at 20 ms
            // (about 5 s). Each idle runs any posted result that sets the adapter, and the loop
            // stops as soon as one appears.
            for (int i = 0; i < 250 && rv.getAdapter() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The shared loading dialog must already be closed once the grid is filled.
            assertFalse(AppUtils.loadingDialog.isShowing());
            assertEquals(1, rv.getAdapter().getItemCount());
            // Items get views only after measure and layout, which the test does itself.
            rv.measure(1080, 1920);
            rv.layout(0, 0, 1080, 1920);
            rv.getChildAt(0).findViewById(R.id.cardview1).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
