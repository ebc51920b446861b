/*
 * Hosts a web page in a JavaScript-bridge WebView and ties it to a native page presenter. Each
 * constructor stores the views and the presenter, then calls initWebView. That method sets up the
 * WebView, registers the bridge handlers, and installs a chrome client (title, progress,
 * fullscreen video, file pickers) and a page client (page start and finish, visited history, SSL
 * and load errors). Navigation state is shared across these callbacks: recordHistory fills
 * urlHistory and back navigation pops it. The two pending upload callbacks are resolved in
 * onActivityResult by request code. The host must forward activity results, back presses and
 * destroy here, and after onDestroy webView is null.
 */
package app.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.web.download.DownloadHandler;
import app.web.download.WebViewController;
import app.webjs.ActivityHelper;
import app.webjs.WebJsHelper;
import app.webjs.WebPageView;

import com.evlevik.xgh.webview.bean.JSBridgeBean;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.NetStatusUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class WebModule extends WebViewHolder implements WebViewController {
    public final String tag2 = "WebModule";
    /**
     * Pending multi-file upload callback set by onShowFileChooser; onActivityResult completes it
     * for REQUEST_FILE_CHOOSER and then clears it.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Pending single-Uri upload callback set by the openFileChooser overloads; onActivityResult
     * completes it for REQUEST_CONTENT_PICK and then clears it.
     */
    public ValueCallback<Uri> valueCallback;
    /**
     * Visited URLs as filtered by recordHistory; goBackInWebView and reloadPage pop one entry for
     * each WebView back step.
     */
    public Stack<String> urlHistory = new Stack<>();
    /**
     * Bound to the main looper, so runnables posted from WebView callbacks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last history callback, starting at construction; recordHistory ignores updates
     * that arrive within 500 ms of the previous one.
     */
    public long lastNavTime = System.currentTimeMillis();
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;
    public String currentUrl = "";
    /**
     * When set, a back press while loading finishes the host activity once and clears this flag.
     */
    public boolean finishOnBack = false;
    public PageLoadListener pageListener;

    public interface PageLoadListener {
        void onPageLoaded(WebView view, String url);
    }

    public WebModule(WebPageView page, BridgeWebView bridgeWebView, FrameLayout webContainer, RelativeLayout rootLayout, HnErrorLayout errorLayout) {
        this.presenter = page;
        this.webView = bridgeWebView;
        this.webContainer = webContainer;
        this.rootLayout = rootLayout;
        this.errorLayout = errorLayout;
        initWebView();
    }

    /**
     * Same as the other constructor with the parameters reordered; every field is assigned before
     * initWebView because the handlers and download listener it installs read presenter and
     * webView.
     */
    public WebModule(WebPageView page, BridgeWebView bridgeWebView, RelativeLayout rootLayout, HnErrorLayout errorLayout, FrameLayout webContainer) {
        this.presenter = page;
        this.webView = bridgeWebView;
        this.rootLayout = rootLayout;
        this.webContainer = webContainer;
        this.errorLayout = errorLayout;
        initWebView();
    }

    /**
     * Static forwarders let the anonymous clients reach the private title and history methods.
     */
    public static void forwardTitle(WebModule webModule, String title) {
        webModule.setTitle2(title);
    }

    public static void forwardHistory(WebModule webModule, String url) {
        webModule.recordHistory(url);
    }

    /**
     * A null presenter fails the instanceof test, so title updates are simply dropped.
     */
    private void setTitle2(String title) {
        if (presenter instanceof WebPageView) {
            presenter.setTitle(title);
        }
    }

    private void initWebView() {
        LogUtil.e("web_h5", "init");
        // Each touch-down makes the view focusable again (runScript turns focus off before every
        // load), and returning false leaves the event for the WebView to handle.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging follows the app's debuggable flag, so it is on only in debuggable
            // builds.
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        // Every load skips the HTTP cache, while DOM storage and the database stay enabled so
        // page-side storage persists between loads.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAppCacheEnabled(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String userAgent = webSettings.getUserAgentString();
        // The suffix is appended straight to the existing user agent with no separator, so pages
        // can detect this app by substring.
        String additionalUserAgent = userAgent + "xianggonghui" + "_android";
        webSettings.setUserAgentString(additionalUserAgent);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fully transparent background lets the layout behind show through until the page
        // paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Every handler parses the JSON payload into JSBridgeBean and does nothing when parsing
        // yields null, so in that case the page gets no reply. getData answers at once with the
        // string from WebJsHelper.getNativeData.
        webView.registerHandler("getData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction JsCallback) {
                LogUtil.e("web_h5", "getData" + data);
                JSBridgeBean bean = JsonUtil.parseObject(data, JSBridgeBean.class);
                if (bean != null) {
                    String nativeData = WebJsHelper.getNativeData(bean.getActionType(), bean.getParam());
                    JsCallback.onCallBack(nativeData);
                }
            }
        });
        // The JS callback goes to WebJsHelper, which is responsible for answering later.
        webView.registerHandler("doAsyncAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction JsCallback) {
                LogUtil.e("web_h5", "doAsyncAction 1 data=" + data);
                JSBridgeBean bean = JsonUtil.parseObject(data, JSBridgeBean.class);
                if (bean != null) {
                    LogUtil.e("web_bridge", "doAsyncAction 2");
                    WebJsHelper.handleAsyncAction(presenter.getHostActivity(), bean.getActionType(), JsCallback, bean.getParam());
                }
            }
        });
        webView.registerHandler("doAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction JsCallback) {
                LogUtil.e("web_h5", "doAction=" + data);
                JSBridgeBean bean = JsonUtil.parseObject(data, JSBridgeBean.class);
                if (bean != null) {
                    WebJsHelper.performAction(presenter.getHostActivity(), bean.getActionType(), bean.getPage(), bean.getParam(), JsCallback);
                }
            }
        });
        // putData never calls its callback; onPageFinished also calls it from injected script with
        // the key defaultShareParams.
        webView.registerHandler("putData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction JsCallback) {
                LogUtil.e("web_h5", "putData=" + data);
                JSBridgeBean bean = JsonUtil.parseObject(data, JSBridgeBean.class);
                if (bean != null) {
                    WebJsHelper.setPageTitle(presenter.getHostActivity(), bean.getActionType(), bean.getParam());
                }
            }
        });
        webView.registerHandler("gotoNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction JsCallback) {
                LogUtil.e("web_h5", "gotoNative=" + data);
                JSBridgeBean bean = JsonUtil.parseObject(data, JSBridgeBean.class);
                if (bean != null) {
                    WebJsHelper.openRoute(presenter.getHostActivity(), bean.getActionType(), bean.getParam());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // These overloads are not overrides; older WebView versions look them up by signature.
            // All three store the callback through setValueCallback and open an image picker under
            // REQUEST_CONTENT_PICK.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                setValueCallback(WebModule.this, uploadMsg);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                presenter.getHostActivity().startActivityForResult(Intent.createChooser(i, "选择凭证"), REQUEST_CONTENT_PICK);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d("web_h5", "sourceId" + consoleMessage.sourceId() + "line" + consoleMessage.lineNumber() + ": " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // webView is null after onDestroy, so late callbacks return here instead of
                // touching a destroyed view.
                if (webView == null) {
                    return;
                }
                forwardTitle(WebModule.this, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webView == null || presenter == null)
                    return;
                // Once progress reaches 100 and a root layout exists, presenter.reload runs 100 ms
                // later on the main handler.
                if (rootLayout != null && newProgress >= 100) {
                    getHandler(WebModule.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.reload();
                        }
                    }, 100);
                }
                // Until ready is set, any progress of 95 or more saves the current URL as the tag,
                // which onBackPressed later uses as its fallback address.
                if (!ready) {
                    if (newProgress >= 95) {
                        setTag(getUrl());
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The super call runs first, then the module moves the video view into
                // webContainer.
                WebModule.this.showCustomView(view, callback);
                LogUtil.d("web_h5", "onShowCustomView");

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                WebModule.this.hideCustomView();
                LogUtil.d("web_h5", "onHideCustomView");

            }

            @Override
            public View getVideoLoadingProgressView() {
                LogUtil.d("web_h5", "getVideoLoadingProgressView");
                // An empty full-size FrameLayout serves as the loading view, so no spinner is
                // drawn while video buffers.
                FrameLayout frameLayout = new FrameLayout(presenter.getHostActivity());
                LogUtil.d("web_h5", "getVideoLoadingProgressView===frameLayout");
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                setValueCallback(WebModule.this, uploadMsg);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                presenter.getHostActivity().startActivityForResult(Intent.createChooser(i, "选择凭证"), REQUEST_CONTENT_PICK);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                setValueCallback(WebModule.this, uploadMsg);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                presenter.getHostActivity().startActivityForResult(Intent.createChooser(i, "选择凭证"), REQUEST_CONTENT_PICK);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one multi-file request is kept; an earlier one is answered with null so the
                // WebView is not left waiting on it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                fileCallback = filePathCallback;
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    presenter.getHostActivity().startActivityForResult(
                            Intent.createChooser(intent, "Image Chooser"),
                            REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // No picker activity exists, so the callback is cleared and false tells the
                    // WebView no chooser was shown.
                    fileCallback = null;
                    UiUtil.toast("无法打开相册");
                    return false;
                }
                return true;
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("web_time", "onPageStarted: time : " + System.currentTimeMillis());
                if (webView == null) {
                    return;
                }
                // Each new page hides any earlier error screen, and setUrl records the URL that
                // started loading.
                if (errorLayout != null) {
                    errorLayout.hide();
                }
                LogUtil.e("webloadUrl:onpageStart", url);
                setUrl(url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("web_time", "onPageFinished: time : " + System.currentTimeMillis());
                if (webView == null) {
                    return;
                }

                // Read the page's share meta tags and hand them to the bridge as defaultShareParams
                webView.loadUrl("javascript:window.HnJsBridge.putData('defaultShareParams','{" +
                        "\"shareLogo\":' + '\"'+ document.getElementsByName('shareLogo')[0].content + '\"' + ',' +" +
                        "'\"shareTitle\":'+ '\"'+ document.getElementsByName('shareTitle')[0].content + '\"' + ',' +" +
                        "'\"shareDescription\":'+ '\"'+ document.getElementsByName('shareDescription')[0].content + '\"' + ',' +" +
                        "'\"shareWeiboDesc\":'+ '\"'+ document.getElementsByName('shareWeiboDesc')[0].content + '\"' +  ',' +" +
                        "'\"shareUrl\":'+ '\"'+ document.getElementsByName('shareUrl')[0].content + '\"' + '}');");
                LogUtil.e("webloadUrl:onpagefinish", url);
                // The title is read again from the finished page before the listener gets the live
                // WebView and final URL.
                forwardTitle(WebModule.this, webView.getTitle());
                if (pageListener != null) {
                    pageListener.onPageLoaded(WebModule.this.webView, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Every history update, reloads included, is passed on; recordHistory does the
                // filtering.
                forwardHistory(WebModule.this, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (webView == null || handler == null) {
                    return;
                }
                // Certificate errors always cancel the load; no path proceeds past them.
                handler.cancel();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (webView == null) {
                    return;
                }
                // This callback form covers main-page load failures, which switch to the error
                // screen.
                showNetworkError(errorCode);
            }
        });
        // File downloads started by the page go to DownloadHandler, bound to the host activity.
        webView.setDownloadListener(new DownloadHandler(presenter.getHostActivity()));
    }

    private boolean shouldIntercept(String url) {
        return false;
    }

    @Override
    public void runScript(String url) {
        if (url != null && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        if (url != null && !url.startsWith("https://")) {
            if ("site-one.example".equals(NetStatusUtil.getDomainName(url)) || "site-two.example".equals(NetStatusUtil.getDomainName(url))){
                url = url.replace("http://", "https://");
            }
        }
        // Focus is dropped before each load; the touch listener restores it on the next touch.
        webView.setFocusable(false);

        webView.loadUrl(url);

        LogUtil.e("web_h5", url);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // A non-empty url extra becomes the page name; an empty one leaves the previous page name,
        // which is still loaded at the end.
        String url = intent.getStringExtra("url");

        if (!TextUtils.isEmpty(url)) {
            setPageName(url);
        }
        // isShowTitle defaults to true, which always enables back; false enables back only for
        // article URLs.
        boolean hideTitle = intent.getBooleanExtra("isShowTitle", true);
        if (hideTitle) {
            if (presenter != null) {
                presenter.setBackEnabled(true);
            }
        } else {
            updateBackVisibility(url);
        }
        runScript(getPageName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // WebJsHelper sees every result first; the upload callbacks are then each answered at most
        // once and nulled.
        WebJsHelper.onActivityResult(webView, requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Below Lollipop, onShowFileChooser is never called, so there is no fileCallback to
            // complete.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (fileCallback == null)
                    return;
                fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                fileCallback = null;
            }
        } else if (requestCode == REQUEST_CONTENT_PICK) {
            if (valueCallback == null) {
                return;
            }
            // Cancelling, or getting no intent back, hands null to the page; otherwise the picked
            // Uri is handed over.
            Uri result = intent == null || resultCode != presenter.getHostActivity().RESULT_OK ? null
                    : intent.getData();
            valueCallback.onReceiveValue(result);
            valueCallback = null;
        }
    }

    public void setPageListener(PageLoadListener listener) {
        this.pageListener = listener;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /**
     * These request codes tell the two upload paths apart in onActivityResult.
     */
    public final static int REQUEST_FILE_CHOOSER = 0x1;
    public final static int REQUEST_CONTENT_PICK = 0x2;

    private void updateBackVisibility(String url) {
        boolean showBack = isArticlePage(url);
        if (presenter != null) {
            presenter.setBackEnabled(showBack);
        }
    }

    public boolean isArticlePage(String url) {
        // A null or empty URL is never an article; otherwise this is a plain substring test.
        return !StringUtil.isEmpty(url) && url.contains("pages/author/article");
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Returns false when the WebView has no earlier entry, so the caller can close the screen
     * instead. Each step back pops one stored URL.
     */
    public boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            popHistory();
            return true;
        }
        return false;
    }
    public void showNetworkError(int errorCode) {

        // Runs only while the error screen is hidden, so repeated errors do not redo the switch.
        // The message depends on connectivity, but the error type passed is always no-network.
        if (errorLayout != null && errorLayout.getVisibility() != View.VISIBLE) {
            if (presenter != null) {
                presenter.reload();
            }
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }
            String err = "错误码：" + errorCode;
            boolean isNetConnected = NetStatusUtil.isNetworkConnected(BaseApplication.getInstance());
            String errmsg = isNetConnected ? "抱歉，遇到了一个错误，请返回重新尝试" : "无法连接到网络，请检查您的网络环境是否正常";
            errorLayout.showError(HnErrorLayout.ErrorType.ERROR_TYPE_NO_NETWORK, errmsg);
            errorLayout.show();
        }

    }

    @Override
    public void onBackPressed() {
        // While loading, a back press either finishes the activity (when finishOnBack is set) or
        // just clears the loading flag. Otherwise it reloads an address through runScript.
        if (loading) {
            if (finishOnBack) {
                presenter.getHostActivity().finish();
                finishOnBack = false;
                return;
            }
            loading = false;
        } else {
            String url;
            if (webView != null) {
                url = webView.getUrl();
            } else {
                url = "";
            }
            // Fall back to the stored address when the current one is empty or unusable
            if (TextUtils.isEmpty(url) || containsHistory(url)) {
                if (!TextUtils.isEmpty(getTag())) {
                    url = getTag();
                } else {
                    url = getUrl();
                }
            }
            LogUtil.e("web_h5", "url" + url);
            runScript(url);
        }
    }

    @Override
    public void onDestroy() {
        // The helper tied to the activity is released first. The view is detached from its parent
        // before destroy, then nulled so the client callbacks' null checks stop further work.
        ActivityHelper.release(presenter.getHostActivity());
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            System.gc();
            webView = null;
        }
    }

    /**
     * Exposes the main-looper handler to the anonymous chrome client.
     */
    public static Handler getHandler(WebModule webModule) {
        return webModule.handler;
    }

    private java.util.Map parseUrlParams(String url) {
        java.util.Map return_map = new HashMap<>();
        try {
            String replaced = url.replace("?", ";");
            if (!replaced.contains(";")) {
                return return_map;
            }
            String[] url_split = replaced.split(";");
            if (url_split.length > 0) {
                String[] param_split = url_split[1].split("&");
                for (String s : param_split) {
                    return_map.put(s.split("=")[0], s.split("=")[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return return_map;
    }

    /**
     * Stores and returns the same callback, overwriting any earlier single-Uri callback.
     */
    public static ValueCallback setValueCallback(WebModule webModule, ValueCallback valueCallback) {
        webModule.valueCallback = valueCallback;
        return valueCallback;
    }

    private void recordHistory(String url) {
        // The time gap is measured and the timestamp updated even when the URL is rejected.
        // Example: updates at 1000 ms and 1300 ms give a gap of 300, so the second is dropped, and
        // one at 1900 ms is measured against 1300.
        long now = System.currentTimeMillis();
        long diff = now - lastNavTime;
        lastNavTime = now;
        if (diff > 500
                && url != null
                && !"about:blank".equals(url)
                && !url.contains("/gongying/")) {
            // A URL equal to the top of the stack is not pushed again, so repeated reports of one
            // page add a single entry.
            if (urlHistory.isEmpty()) {
                urlHistory.push(url);
            } else if (!url.equals(urlHistory.peek())) {
                urlHistory.push(url);
            }
        }
        // Once more than two URLs are stored, every call marks the presenter as loading, whether
        // or not a URL was pushed.
        if (urlHistory.size() > 2) {
            presenter.setLoading(true);
        }
    }

    private void popHistory() {
        if (urlHistory.size() > 0) {
            urlHistory.pop();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Loading goes through onBackPressed using the stored URL and tag; if loading is set, this
        // call only clears the flag (or finishes the activity) and does not load.
        setUrl(url);
        setTag(url);
        onBackPressed();
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (webContainer == null) {
            return;
        }
        // Only one fullscreen view is allowed; a second request is closed at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Inserted at index 0, beneath any children webContainer already has, while the WebView is
        // hidden.
        webContainer.addView(view, 0);

        customView = view;
        customViewCallback = callback;
        webView.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
    }

    public void hideCustomView() {
        if (webContainer == null) {
            return;
        }
        // Visibility is restored even when no custom view is stored, so a stray hide still brings
        // the WebView back.
        webContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        if (customView == null) {
            return;
        }

        webContainer.removeView(customView);
        customView = null;

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        if (presenter != null) {
            Activity activity = presenter.getHostActivity();
            if (activity != null && !activity.isFinishing()) {
                // After fullscreen ends the activity is forced to portrait, unless it is
                // finishing.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void reloadPage() {
        // With no earlier WebView entry, the host activity is finished instead of reloaded.
        if (webView.canGoBack()) {
            webView.goBack();
            popHistory();
        } else {
            presenter.getHostActivity().finish();
        }
    }

}
