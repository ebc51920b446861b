// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core), because the share SDK is not
// served and would reach the platforms' servers. The platforms a share can go to, with the package
// of each platform's client app and the name a share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    SINA("com.sina.weibo", "新浪微博");

    private final String clientPackage;
    private final String showWord;

    SHARE_MEDIA(String clientPackage, String showWord) {
        this.clientPackage = clientPackage;
        this.showWord = showWord;
    }

    /** Package name of the platform's client app. */
    public String getClientPackage() {
        return clientPackage;
    }

    public String getShowWord() {
        return showWord;
    }
}
