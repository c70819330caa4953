package app.callback;

/** Rewrites a page address before it is fetched. */
public interface UrlMapper {
    String map(String url);
}
