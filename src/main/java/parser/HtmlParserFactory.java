package parser;

/** Gives the parser for a short-video share link. */
public class HtmlParserFactory {
    public HtmlParser create(String url) {
        return new HtmlParser(url);
    }
}
