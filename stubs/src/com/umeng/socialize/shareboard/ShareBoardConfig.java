// Stand-in for Umeng share's ShareBoardConfig (com.umeng.umsdk:share-core), because the share SDK
// is not served. The look of the share board; the stand-in board has one plain look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
}
