// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Directory for the kit's cached files. */
    public String appCacheDir;
}
