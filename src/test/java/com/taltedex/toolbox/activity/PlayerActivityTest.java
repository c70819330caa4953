/*
 * Starts the player screen with a stream URL that points at a local HttpServer, and checks that
 * the player fetched it and went full screen. The server records each request's method and path
 * and answers with 4096 zero bytes. Connected Wi-Fi network info is set before the activity
 * starts. The URL goes into the intent under the extra name the test gets from
 * StringHelper.decodeValue.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.strings.StringHelper;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void thePlayerIsPreparedWithTheStreamUrl() throws Exception {
        // A CopyOnWriteArrayList because the server's thread adds entries while the test thread
        // reads them.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = new byte[4096];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // on Wi-Fi, so DKPlayer plays without its mobile-data warning
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/channel1.mp4";
            // the callers' extras (url, title, live) all have the hidden name "": the one that is read holds the URL
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra(StringHelper.decodeValue(""), url);

            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds,
            // stopping early at the first recorded request.
            for (int i = 0; i < 100 && asked.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The first request must be a GET of this exact path, which shows the player used the
            // extra's URL.
            assertEquals("GET /channel1.mp4", asked.get(0));
            // binding is read straight off the activity, so this test relies on being in the same
            // package.
            assertTrue(activity.binding.videoView.isFullScreen());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
