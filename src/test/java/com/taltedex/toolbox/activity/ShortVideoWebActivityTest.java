package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoWebActivityTest {

    @Test
    public void sharedShortLinkIsFollowedAndTheVideoOfItsPageIsPlayed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/s", exchange -> {
            exchange.getResponseHeaders().add("Location", base + "/video/42");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        byte[] page = ("<html><body><video class=\"player\" src=\"" + base + "/play.mp4?id=42&amp;hd=1\"></video></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/video/42", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ShortVideoWebActivity activity = Robolectric.buildActivity(ShortVideoWebActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.textInputEditText)).setText("Watch this! " + base + "/s copy the link");
            activity.findViewById(R.id.fab).performClick();
            View buttons = activity.findViewById(R.id.linear1);
            for (int i = 0; i < 100 && buttons.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, buttons.getVisibility());
            assertFalse(AppUtils.loadingDialog.isShowing());
            assertEquals(base + "/video/42", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            ViewGroup web = activity.findViewById(R.id.web);
            WebView player = (WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0);
            assertEquals(base + "/play.mp4?id=42&hd=1", shadowOf(player).getLastLoadedUrl());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageWithoutAVideoEndsOnTheParseErrorToast() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><body><img src=\"cover.jpg\"></body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/v", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ShortVideoWebActivity activity = Robolectric.buildActivity(ShortVideoWebActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.textInputEditText)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/v");
            activity.findViewById(R.id.fab).performClick();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(ShadowToast.getLatestToast());
            assertFalse(AppUtils.loadingDialog.isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
