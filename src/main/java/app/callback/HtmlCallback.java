package app.callback;

/** Receives the HTML of a page; answers whether it took it. */
public interface HtmlCallback {
    boolean onHtml(String html);
}
