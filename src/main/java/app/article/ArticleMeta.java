/*
 * Holds an article's origin, content and author as a serializable bean. The fields are public, so
 * callers may read or write them directly as well as through the accessors.
 */
package app.article;

import java.io.Serializable;

public class ArticleMeta implements Serializable {
    public String origin;
    public String content;
    public String author;
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
