/*
 * Serves share pages from a local HttpServer. /s/<id> answers with a 302 to /video/<id>, and
 * /video/<id> returns the page that page() builds for that id. open() types the share text and
 * waits until the activity's WebView has loaded the redirected page. It then plays out the page
 * finishing through the shadow's WebViewClient and evaluateJavascript callback. The test reads
 * which URL the nested player WebView loaded. server and base are set before each test and the
 * server is stopped after, so each test has its own port.
 */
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoWebActivityTest {

    /**
     * Started fresh for each test and stopped in stopServer so the port is released.
     */
    private HttpServer server;
    private String base;

    @Before
    public void serveSharePages() throws Exception {
        // Port 0 lets the system pick a free port, so base can only be built after binding, from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/s/", exchange -> {
            // substring(3) drops "/s/", so "/s/42" redirects to base + "/video/42"; a length of -1
            // means the 302 has no body.
            exchange.getResponseHeaders().add("Location", base + "/video/" + exchange.getRequestURI().getPath().substring(3));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/video/", exchange -> {
            // The Content-Length sent is the UTF-8 byte count, which is why the page is encoded
            // before the headers go out.
            byte[] page = page(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String page(String path) {
        // Ids ending in 42 get an absolute video src holding an &amp; entity, ids ending in 9 a
        // relative source, and every other id only an image, so that page has no video.
        return path.endsWith("/42")
                ? "<html><body><video class=\"player\" src=\"" + base + "/play.mp4?id=42&amp;hd=1\"></video></body></html>"
                : path.endsWith("/9") ? "<html><body><video><source src=\"clip.mp4\"></video></body></html>"
                : "<html><body><img src=\"cover.jpg\"></body></html>";
    }

    private ShortVideoWebActivity resolve(String id) throws Exception {
        // Expects the WebView to land on /video/<id>, the redirect target, which proves the short
        // link was followed.
        return open("Watch this! " + base + "/s/" + id + " copy the link", base + "/video/" + id, page("/video/" + id));
    }

    // Types the shared text, waits for its link to be followed into the hidden KWebView (at pageUrl), and plays
    // that page finishing there (Robolectric has no web engine): its scripts' HTML is the html given.
    private ShortVideoWebActivity open(String text, String pageUrl, String html) throws Exception {
        ShortVideoWebActivity activity = Robolectric.buildActivity(ShortVideoWebActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText(text);
        activity.findViewById(R.id.fab).performClick();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        // Waits at most 100 × 50 ms, about five seconds, idling the main looper each time until a
        // URL has been loaded.
        for (int i = 0; i < 100 && page.getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pageUrl, page.getLastLoadedUrl());
        // No page really loads under Robolectric, so onPageFinished is called by hand and the last
        // evaluateJavascript callback gets the HTML as a JSON-quoted string, the form a string
        // result takes.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(html));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sharedShortLinkIsFollowedAndTheVideoOfItsPageIsPlayed() throws Exception {
        ShortVideoWebActivity activity = resolve("42");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear1).getVisibility());
        assertFalse(AppUtils.loadingDialog.isShowing());
        // The &amp; in the page's src must come out as & in the URL that is played.
        assertEquals(base + "/play.mp4?id=42&hd=1", playing(activity));
    }

    // a video given by a relative address is played from the host and folder of the page it is on
    @Test
    public void relativeVideoAddressIsTakenFromThePageItIsOn() throws Exception {
        // clip.mp4 on the page /video/9 resolves against that page's folder to base +
        // "/video/clip.mp4".
        assertEquals(base + "/video/clip.mp4", playing(resolve("9")));
    }

    private static String playing(ShortVideoWebActivity activity) {
        ViewGroup web = activity.findViewById(R.id.web);
        // The player is the first child of the first child of the web container; a change to that
        // nesting breaks this lookup.
        return shadowOf((WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
    }

    // text without a web address: nothing to fetch, the web view is handed the text and its error page has no video
    @Test
    public void textWithoutALinkEndsOnTheParseErrorToast() throws Exception {
        open("no link here", "no link here", "<html><body>Webpage not available</body></html>");
        // A toast must be shown on the parse failure.
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void pageWithoutAVideoEndsOnTheParseErrorToast() throws Exception {
        // Id 7 is given the image-only page, so no video is found.
        ShortVideoWebActivity activity = resolve("7");
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(AppUtils.loadingDialog.isShowing());
        // The result area stays hidden when the page has no video.
        assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());
    }
}
