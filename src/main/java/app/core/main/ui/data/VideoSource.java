/*
 * Builds a new list of five entries on each call, titled 视频 1 to 视频 5, all with the same cover and
 * clip addresses.
 */
package app.core.main.ui.data;

import app.ui.bean.ShareCard;
import com.evlevik.xgh.common.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample videos the player screens list: a cover and a clip at the app's backend (UrlConfig).
 */
public class VideoSource {

    /**
     * Both addresses are fixed when the class loads, from the value UrlConfig.BaseHttpUrl has at
     * that time.
     */
    private static final String COVER_URL = UrlConfig.BaseHttpUrl + "video/cover.jpg";
    private static final String VIDEO_URL = UrlConfig.BaseHttpUrl + "video/clip.mp4";

    public static List<ShareCard> getVideos() {
        List<ShareCard> videos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            videos.add(new ShareCard("视频 " + i, COVER_URL, VIDEO_URL));
        }
        return videos;
    }
}
