/*
 * Implements HtmlHandler so that handle rewrites the URL with replaceUrlPart before
 * HtmlHandlerDefaults.handleMapped processes it. A direct handleMapped call uses the caller's
 * mapper instead.
 */
package app.url;

import app.callback.HtmlCallback;
import app.callback.UrlMapper;
import app.html.HtmlHandler;
import app.html.HtmlHandlerDefaults;
import app.strings.StringHelper;

public class UrlReplaceHandler implements HtmlHandler {
    
    /**
     * String.replace swaps every literal occurrence rather than matching a regular expression. A
     * null url throws NullPointerException.
     */
    public static String replaceUrlPart(String url) {
        return url.replace(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
    }
    
    @Override
    public boolean handle(String url, HtmlCallback response) {
        return handleMapped(url, response, UrlReplaceHandler::replaceUrlPart);
    }

    @Override
    public boolean handleMapped(String url, HtmlCallback response, UrlMapper mapper) {
        return HtmlHandlerDefaults.handleMapped(this, url, response, mapper);
    }
}
