/*
 * Implements HtmlHandler without rewriting URLs. handle calls handleMapped with a null mapper, and
 * handleMapped passes everything to HtmlHandlerDefaults.handleMapped along with this handler.
 */
package app.url;

import app.callback.HtmlCallback;
import app.callback.UrlMapper;
import app.html.HtmlHandler;
import app.html.HtmlHandlerDefaults;

public class DefaultUrlHandler implements HtmlHandler {
    @Override
    public boolean handle(String url, HtmlCallback response) {
        return handleMapped(url, response, null);
    }

    @Override
    public boolean handleMapped(String url, HtmlCallback response, UrlMapper mapper) {
        return HtmlHandlerDefaults.handleMapped(this, url, response, mapper);
    }
}
