// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd:jsbridge), because no registry serves that library.
package com.github.lzyzsd.jsbridge;

/** Carries one answer back to the side that sent the message. */
public interface CallBackFunction {

    void onCallBack(String data);
}
