// Stand-in for Umeng share's UMWeb (com.umeng.umsdk:share-core), because the share SDK is not
// served. A web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
