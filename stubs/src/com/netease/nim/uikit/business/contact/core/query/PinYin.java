// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/**
 * Pinyin table used to sort and search Chinese names. The stand-in's searches match the names as
 * written, so there is no table to load.
 */
public class PinYin {

    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
