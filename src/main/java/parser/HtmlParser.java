package parser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.ParserError;
import parsing.HtmlParserCallback;

/**
 * Finds the video address of a page: a video/source tag's src, else the og:video meta content, made absolute
 * against the address of the page.
 */
public class HtmlParser {

    private static final Pattern[] PATTERNS = {
            Pattern.compile("<(?:video|source)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<meta\\b[^>]*?property\\s*=\\s*[\"']og:video(?::url|:secure_url)?[\"'][^>]*?content\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE),
    };

    private final String pageUrl;

    public HtmlParser(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /** Calls back with the address found in the html, or the error; answers true: the page is taken. */
    public boolean parse(String html, HtmlParserCallback callback) {
        for (Pattern pattern : PATTERNS) {
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                callback.onSuccess(absolute(matcher.group(1).replace("&amp;", "&")));
                return true;
            }
        }
        callback.onError(new ParserError("no video in page"));
        return true;
    }

    /** The address resolved against the page's: an absolute one stays, a relative one takes the page's scheme and host. */
    private String absolute(String address) {
        try {
            return new URL(new URL(pageUrl), address).toString();
        } catch (MalformedURLException e) {
            return address;
        }
    }
}
