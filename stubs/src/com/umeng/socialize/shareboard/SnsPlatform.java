// Stand-in for Umeng share's SnsPlatform (com.umeng.umsdk:share-core), because the share SDK is not
// served. One entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        this.mKeyword = platform.name().toLowerCase();
        this.mShowWord = platform.getShowWord();
    }
}
