// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge), because no registry
// serves that library. When a page has loaded it installs the page side of the bridge and hands
// over the messages that were sent before the page was ready.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
