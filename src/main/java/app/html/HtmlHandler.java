package app.html;

import app.callback.HtmlCallback;
import app.callback.UrlMapper;

/** Fetches the HTML of a page, after mapping its address, and hands it to a callback. */
public interface HtmlHandler {
    boolean handle(String url, HtmlCallback response);

    boolean handleMapped(String url, HtmlCallback response, UrlMapper mapper);
}
