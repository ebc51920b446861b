/*
 * Serializable bundle of the title, thumbnail and link for a share card. It can be built only
 * through the three-argument constructor.
 */
package app.ui.bean;

import java.io.Serializable;

public class ShareCard implements Serializable {

    public String title;

    public String url;

    public String thumb;

    /**
     * The argument order is title, thumb, url, which differs from the field order. Swapping thumb
     * and url at a call site compiles but stores the link as the thumbnail.
     */
    public ShareCard(String title,String thumb,String url){
        this.title = title;
        this.url = url;
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
