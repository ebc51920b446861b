// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk;

/** Online status of the IM client. */
public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR;

}
