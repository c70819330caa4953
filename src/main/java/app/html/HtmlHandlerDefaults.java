package app.html;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.callback.HtmlCallback;
import app.callback.UrlMapper;

/** The shared body of HtmlHandler.handleMapped: fetches the mapped address off the main thread and
 * delivers the page (or null when it can't be fetched) to the callback on the main thread. */
public final class HtmlHandlerDefaults {
    private HtmlHandlerDefaults() {
    }

    public static boolean handleMapped(HtmlHandler handler, String url, HtmlCallback response, UrlMapper mapper) {
        String target = mapper == null ? url : mapper.map(url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String html = fetch(target);
            main.post(() -> response.onHtml(html));
        }).start();
        return true;
    }

    static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
