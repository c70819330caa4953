/*
 * Implements HtmlHandler by having handle put a decoded prefix in front of each URL through
 * addPrefix before delegating to HtmlHandlerDefaults.handleMapped. A null URL becomes the text
 * null after the prefix.
 */
package app.url;

import app.callback.HtmlCallback;
import app.callback.UrlMapper;
import app.html.HtmlHandler;
import app.html.HtmlHandlerDefaults;
import app.strings.StringHelper;

public class UrlPrefixHandler implements HtmlHandler {
    
    public static String addPrefix(String url) {
        return StringHelper.decodeValue("") + url;
    }
    
    @Override
    public boolean handle(String url, HtmlCallback response) {
        return handleMapped(url, response, UrlPrefixHandler::addPrefix);
    }

    @Override
    public boolean handleMapped(String url, HtmlCallback response, UrlMapper mapper) {
        return HtmlHandlerDefaults.handleMapped(this, url, response, mapper);
    }
}
