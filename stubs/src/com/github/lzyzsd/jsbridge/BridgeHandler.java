// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd:jsbridge), because no registry serves that library.
package com.github.lzyzsd.jsbridge;

/** A Java handler the page calls by name; it answers through the given function. */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
