// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.main;

/** Text describing an account's online state. */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
