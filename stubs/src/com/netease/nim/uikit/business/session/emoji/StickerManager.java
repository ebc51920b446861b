// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.emoji;

/** Stickers ship as assets under sticker/<category>/<name>.png. */
public class StickerManager {
    private static final StickerManager instance = new StickerManager();

    public static StickerManager getInstance() {
        return instance;
    }

    public String getStickerUri(String category, String stickerName) {
        String name = stickerName.endsWith(".png") ? stickerName : stickerName + ".png";
        return "file:///android_asset/sticker/" + category + "/" + name;
    }
}
