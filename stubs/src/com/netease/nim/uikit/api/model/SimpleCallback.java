// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    /** code: 200 on success, else the error code (1000 for an exception). */
    void onResult(boolean success, T result, int code);
}
