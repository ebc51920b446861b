package app.core.main.ui.data;

import app.ui.bean.ShareCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample videos the player screens list: the same cover and clip the player details screen
 * plays by default.
 */
public class VideoSource {

    private static final String COVER_URL = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";
    private static final String VIDEO_URL = "http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4";

    public static List<ShareCard> getVideos() {
        List<ShareCard> videos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            videos.add(new ShareCard("视频 " + i, COVER_URL, VIDEO_URL));
        }
        return videos;
    }
}
