// Stand-in for Umeng share's UMMin (com.umeng.umsdk:share-core), because the share SDK is not
// served. A WeChat mini program to share: its page path and its user name, with a web page for
// clients that cannot open it.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String webPageUrl) {
        super(webPageUrl);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
