/*
 * Plain holder for one banner's three strings, each null until its setter is called; each getter
 * returns what was last set, with no checks.
 */
package app.task;

/** One home-page banner: its picture, the address it opens, its title. */
public class BannerData {

    private String imagePath;
    private String url;
    private String title;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
