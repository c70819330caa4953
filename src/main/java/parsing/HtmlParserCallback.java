package parsing;

import errors.ParserError;

/** The outcome of parser.HtmlParser.parse: the video address found in the page, or why none was found. */
public interface HtmlParserCallback {
    void onError(ParserError error);

    void onSuccess(String videoUrl);
}
