/*
 * onResult is the only abstract method, so a lambda can implement this interface; the default
 * onCallBack forwards each string to it unchanged.
 */
package app.social.oauth.callback;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The result of a third-party authorisation ("true"/"false" from WeChatAuthListener), for callers
 * outside a web page: the listener answers through CallBackFunction, which lands in onResult.
 */
public interface AuthResultCallback extends CallBackFunction {

    void onResult(String info);

    @Override
    default void onCallBack(String data) {
        onResult(data);
    }
}
