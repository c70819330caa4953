package utils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Web addresses typed or pasted by the user. */
public final class UrlUtils {

    private static final Pattern URL = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");

    private UrlUtils() {
    }

    /** The first web address in {@code text} (shared text often wraps one in words), else the text trimmed. */
    public static String format(String text) {
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : text.trim();
    }

    /** Where {@code url} ends after its redirects (short links); {@code url} itself if it cannot be fetched. Blocks: call it off the main thread. */
    public static String resolveRedirect(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.request().url().toString();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return url;
        }
    }
}
