/*
 * Wires a BridgeWebView for a hybrid page and routes its events to a WebPageView presenter. The
 * constructors store the views and presenter, then initWebView sets up the WebView settings,
 * registers five JS bridge handlers and installs the chrome and view clients. Each bridge handler
 * parses a JSBridgeBean and passes it to WebJsHelper. Page events update the presenter's title,
 * back button and loading state, and fill a stack of visited URLs that goBack and reloadPage pop
 * in step with the WebView. Picker callbacks wait in fields until onActivityResult delivers the
 * result. onDestroy nulls the WebView, so client callbacks check for null first.
 */
package app.web;

import android.annotation.TargetApi;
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

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import com.evlevik.xgh.webview.bean.JSBridgeBean;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.NetStatusUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Fields such as presenter, webView, webContainer, rootLayout and errorLayout are assigned here
 * but come from WebViewHolder, and the anonymous clients below read them through the enclosing
 * instance.
 */
public class WebModule2 extends WebViewHolder implements WebViewController{


    public final String TAG = "WebModule";

    /**
     * Request codes that tell onActivityResult which pending callback to answer: 1 for the Uri[]
     * callback from onShowFileChooser, 2 for the single-Uri callback from the openFileChooser
     * overloads.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int REQUEST_IMAGE_CHOOSER = 2;
    public PageListener pageListener;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Visited URLs, pushed by recordHistory and popped by goBack and reloadPage; the same URL is
     * never pushed twice in a row.
     */
    public Stack<String> history2 = new Stack<>();
    /**
     * At most one multi-file callback is pending; onShowFileChooser answers an older one with null
     * before replacing it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Bound to the main looper, so the delayed presenter call from onProgressChanged runs on the
     * UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;

    }

    /**
     * Single-Uri callback from the openFileChooser overloads, answered and cleared by
     * onActivityResult for REQUEST_IMAGE_CHOOSER.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Read only while loading is set: back then finishes the host activity once and resets this
     * flag.
     */
    public boolean finishOnBack = false;
    /**
     * initWebView runs last because it reads the fields set above, for example
     * presenter.getHostActivity() for the DownloadHandler.
     */
    public WebModule2(WebPageView page, BridgeWebView webView, FrameLayout webContainer,RelativeLayout rootLayout, HnErrorLayout errorLayout) {
        this.presenter = page;
        this.webView = webView;
        this.webContainer = webContainer;
        this.rootLayout = rootLayout;
        this.errorLayout = errorLayout;
        initWebView();
    }

    /**
     * Does not assign webContainer, the view that showCustomView and hideCustomView use for
     * full-screen content.
     */
    public WebModule2(WebPageView page, BridgeWebView webView, RelativeLayout rootLayout, HnErrorLayout errorLayout) {
        this.presenter = page;
        this.webView = webView;
        this.rootLayout = rootLayout;
        this.errorLayout = errorLayout;
        initWebView();
    }

    /**
     * Static helpers let the anonymous clients reach private members; setUploadMessage returns the
     * callback it was given.
     */
    public static void applyTitle(WebModule2 module, String title) {
        module.updateTitle(title);
    }

    public static void applyVisit(WebModule2 module, String url) {
        module.recordHistory(url);
    }

    public static Handler getHandler(WebModule2 module) {
        return module.handler;
    }

    public static ValueCallback setUploadMessage(WebModule2 module, ValueCallback uploadMessage) {
        module.uploadMessage = uploadMessage;
        return uploadMessage;
    }

    private boolean isBlockedUrl(String url) {
        return false;
    }

    private void initWebView() {

        LogUtil.e("zw_h5","init");
        // Makes the view focusable again on each touch-down, because runScript clears focusability
        // before every load; returning false lets the WebView still handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //enable storage api
        webSettings.setDomStorageEnabled(true);
        //enable cache
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The suffix is appended to the stock user agent with no separator, so pages can detect
        // the app by searching the string for it.
        webSettings.setUserAgentString (webSettings.getUserAgentString()+"demoapp_android");
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, compatibility mode lets some insecure subresources load inside
            // secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fully transparent background shows the layout behind the WebView until the page
        // paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Synchronous lookup whose value goes straight back through jsCallback; if the JSON does
        // not parse, the callback is never invoked and the page gets no reply.
        webView.registerHandler("getData", new BridgeHandler() {
            @Override
            public void handler(String parameter, CallBackFunction jsCallback) {
                LogUtil.e("zw_h5", "getData" +parameter);

                JSBridgeBean jsBridgeBean =  JsonUtil.parseObject(parameter,JSBridgeBean.class);
                if (jsBridgeBean != null) {
                    String value = WebJsHelper.getNativeData(jsBridgeBean.getActionType(), jsBridgeBean.getParam());
                    jsCallback.onCallBack(value);
                }
            }
        });

        webView.registerHandler("doAsyncAction", new BridgeHandler() {
            @Override
            public void handler(String parameter, CallBackFunction jsCallback) {
                // The callback is handed to WebJsHelper together with the host activity, so the
                // reply can come later, after the asynchronous action completes.
                LogUtil.e("zw_h5", "doAsyncAction 1 data=" +parameter);
                JSBridgeBean jsBridgeBean =  JsonUtil.parseObject(parameter,JSBridgeBean.class);
                if (jsBridgeBean != null) {
                    LogUtil.e("pnn","doAsyncAction 2");
                    WebJsHelper.handleAsyncAction(presenter.getHostActivity(), jsBridgeBean.getActionType(), jsCallback, jsBridgeBean.getParam());
                }
            }
        });

        // 原生交互
        webView.registerHandler("doAction", new BridgeHandler() {
            @Override
            public void handler(String parameter, CallBackFunction jsCallback) {
                LogUtil.e("zw_h5", "doAction=" +parameter);
                // Unlike the other handlers, this one also forwards the bean's page field together
                // with the callback.
                JSBridgeBean jsBridgeBean =  JsonUtil.parseObject(parameter,JSBridgeBean.class);
                if (jsBridgeBean != null) {
                    WebJsHelper.performAction(presenter.getHostActivity(), jsBridgeBean.getActionType(),jsBridgeBean.getPage(), jsBridgeBean.getParam(), jsCallback);
                }
            }

        });

        // Routes the action and parameter to WebJsHelper.setPageTitle and sends nothing back to
        // the page.
        webView.registerHandler("putData", new BridgeHandler() {
            @Override
            public void handler(String parameter, CallBackFunction jsCallback) {
                LogUtil.e("zw_h5", "putData=" +parameter);
                JSBridgeBean jsBridgeBean =  JsonUtil.parseObject(parameter,JSBridgeBean.class);
                if (jsBridgeBean != null) {
                    WebJsHelper.setPageTitle(presenter.getHostActivity(), jsBridgeBean.getActionType(), jsBridgeBean.getParam());
                }
            }
        });

        // Forwards the action type and parameter to WebJsHelper.openRoute with the host activity;
        // there is no reply to the page.
        webView.registerHandler("gotoNative", new BridgeHandler(){

            @Override
            public void handler(String parameter, CallBackFunction jsCallback) {
                LogUtil.e("zw_h5", "gotoNative=" +parameter);
                JSBridgeBean jsBridgeBean =  JsonUtil.parseObject(parameter,JSBridgeBean.class);
                if (jsBridgeBean != null) {
                    WebJsHelper.openRoute(presenter.getHostActivity(), jsBridgeBean.getActionType(), jsBridgeBean.getParam());
                }
            }
        });

        
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webView == null || presenter == null) {
                    return;
                }
                // Once progress reaches 100 and rootLayout is set, presenter.reload() is posted to
                // run 100 ms later.
                if (rootLayout != null && newProgress >= 100) {
                    getHandler(WebModule2.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.reload();
                        }
                    }, 100);
                }
                // Until ready is set, any progress of 95 or more stores the current URL as the tag
                // that onBackPressed falls back to.
                if (!ready) {
                    if (newProgress >= 95) {
                        setTag(getUrl());
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webView == null) {
                    return;
                }
                applyTitle(WebModule2.this,title);
            }

            // Legacy file chooser entry points: pick an image for the upload callback
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                    String acceptType, String capture) {

                // Each overload overwrites uploadMessage without answering a callback that may
                // still be pending, and opens an image-only chooser under REQUEST_IMAGE_CHOOSER.
                uploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                presenter.getHostActivity().startActivityForResult(
                        Intent.createChooser(intent, "选择凭证"), REQUEST_IMAGE_CHOOSER);

            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {

                uploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                presenter.getHostActivity().startActivityForResult(
                        Intent.createChooser(intent, "选择凭证"), REQUEST_IMAGE_CHOOSER);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {

                uploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                presenter.getHostActivity().startActivityForResult(
                        Intent.createChooser(intent, "选择凭证"), REQUEST_IMAGE_CHOOSER);

            }


            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A pending callback is answered with null before it is replaced, because the
                // WebView expects every chooser callback to be called once.
                if (WebModule2.this.filePathCallback != null) {
                    WebModule2.this.filePathCallback.onReceiveValue(null);
                    WebModule2.this.filePathCallback = null;
                }

                WebModule2.this.filePathCallback = filePathCallback;

                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    presenter.getHostActivity().startActivityForResult(
                            Intent.createChooser(intent, "Image Chooser"), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the field tells the WebView this callback
                    // will not be called.
                    WebModule2.this.filePathCallback = null;
                    UiUtil.toast("无法打开相册");
                    return false;
                }

                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Mirrors page console output to the log with its source and line number, then
                // keeps the default handling.
                LogUtil.d("zw_h5", "sourceId" + consoleMessage.sourceId() + "line" + consoleMessage.lineNumber() + ": " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The super calls in this client are kept so BridgeWebViewClient's own handling
                // still runs. Each new page hides a visible error layout and stores its URL
                // through setUrl.
                super.onPageStarted(view, url, favicon);
                Log.i("zxy", "onPageStarted: time : " + System.currentTimeMillis());
                if (webView == null) {
                    return;
                }
                if(errorLayout != null){
                    errorLayout.hide();
                }
                LogUtil.e("webloadUrl:onpageStart",url);
                setUrl(url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished (view, url);
                Log.i("zxy", "onPageFinished: time : " + System.currentTimeMillis());
                if (webView == null) {
                    return;
                }

                // Injects a script that reads the content of five meta tags by name and passes
                // them as one JSON string to the page's HnJsBridge.putData under
                // 'defaultShareParams'; if any tag is missing, indexing [0] fails inside the page
                // and nothing is sent.
                webView.loadUrl("javascript:window.HnJsBridge.putData('defaultShareParams','{\"shareLogo\":' + '\"'+ document.getElementsByName('shareLogo')[0].content + '\"' + ',' +'\"shareTitle\":'+ '\"'+ document.getElementsByName('shareTitle')[0].content + '\"' + ',' +'\"shareDescription\":'+ '\"'+ document.getElementsByName('shareDescription')[0].content + '\"' + ',' +'\"shareWeiboDesc\":'+ '\"'+ document.getElementsByName('shareWeiboDesc')[0].content + '\"' +  ',' +'\"shareUrl\":'+ '\"'+ document.getElementsByName('shareUrl')[0].content + '\"' + '}');");
                LogUtil.e("webloadUrl:onpagefinish",url);
                // After load, the title is read from the WebView again, so it can replace the one
                // set in onReceivedTitle.
                applyTitle(WebModule2.this,webView.getTitle());
                if (pageListener != null) {
                    pageListener.onPageLoaded(webView, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Every navigation, reloads included, goes to recordHistory, which applies the
                // time and URL filters.
                applyVisit(WebModule2.this, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (webView == null) {
                    return;
                }

                showErrorLayout(errorCode);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (webView == null) {
                    return;
                }
                if(presenter != null){
                    presenter.reload();
                }
            }


        });
        webView.setDownloadListener(new DownloadHandler(presenter.getHostActivity()));
    }

    /**
     * The back button is enabled only for article URLs, per isArticlePage.
     */
    private void updateTitleVisibility(String url) {
        boolean backEnabled = isArticlePage(url);
        if (presenter instanceof WebPageView) {
            presenter.setBackEnabled(backEnabled);
        }
    }
    private void updateTitle(String title) {
        if (presenter instanceof WebPageView) {
            presenter.setTitle(title);
        }
    }

    public void setPageUrl(String url){
        this.pageUrl = url;
    }
    public String pageUrl = "";
    public boolean isArticlePage(String url){
        if(StringUtil.isEmpty(url)){
            return false;
        }

        if(url.contains("pages/author/article")){
            return true;
        }
        return false;
    }



    public String getPageUrl(){

        return pageUrl;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Starts at construction time, so a visit within 500 ms of creating the module is not
     * recorded.
     */
    public long lastNavigationTime = System.currentTimeMillis();

    /**
     * Example: A arrives 600 ms after the last event and is pushed; B arrives 300 ms later and is
     * skipped, but the timestamp still moves, so C must come more than 500 ms after B. Blank pages
     * and URLs containing "/gongying/" are never pushed. Once more than two URLs are held, the
     * presenter is put in the loading state.
     */
    private void recordHistory(String url) {
        long now = System.currentTimeMillis();
        long diff = now - lastNavigationTime;
        lastNavigationTime = now;

        long interval = 500L;
        if (diff > interval) { // ignore navigations that follow each other too quickly
            if (url != null && !"about:blank".equals(url) && !url.contains("/gongying/")) {
                if (history2.isEmpty()) {
                    history2.push(url);
                } else {
                    if (!url.equals(history2.peek())) {
                        history2.push(url);
                    }
                }
            }
        }
        if (history2.size() > 2) {
            presenter.setLoading(true);
        }
    }
    /**
     * Popping an empty stack would throw, so the size is checked first.
     */
    private void recordHistoryPop() {
        if (history2.size() > 0) {
            history2.pop();
        }
    }

    /**
     * Pops the history stack only when the WebView actually went back, keeping the two in step.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            recordHistoryPop();
            return true;
        }
        return false;
    }

    /**
     * 部分回退
     */
    @Override
    public void reloadPage() {
        if (webView.canGoBack()) {
            webView.goBack();
            recordHistoryPop();
        } else {
            presenter.getHostActivity().finish();
        }
    }

    @Override
    public void onBackPressed(){

        // While loading, back either finishes the activity, if finishOnBack is set, or just clears
        // loading. Otherwise it reloads a URL: the WebView's current one unless it is empty or
        // containsHistory accepts it, then the stored tag, then the stored URL.
        if (loading) {
            if (finishOnBack) {
                presenter.getHostActivity().finish();
                finishOnBack = false;
            } else{
                loading = false;
            }
        } else {
            String url = "";
            if (webView != null) {
                url = webView.getUrl();
            }

            if (TextUtils.isEmpty(url) || containsHistory(url)) {
                if (!TextUtils.isEmpty(getTag())) {
                    url = getTag();
                } else {
                    url = getUrl();
                }
            }

            LogUtil.e("zw_h5","url"+url);

            runScript(url);
        }
    }

    /**
     * The URL is loaded only if loading is false; otherwise this call only clears loading or
     * finishes the activity, with url and tag already stored.
     */
    @Override
    public void loadUrl(String url) {
        setUrl(url);
        setTag(url);
        onBackPressed();
    }

    @Override
    public void runScript(String url) {
        if (url != null && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        if (url != null && !url.startsWith("https://") && ("shopsite.example".equals(NetStatusUtil.getDomainName(url)) || "mainsite.example".equals(NetStatusUtil.getDomainName(url)))) {
            url = url.replace("http://", "https://");
        }
        webView.setFocusable(false);
        webView.loadUrl(url);
        LogUtil.e("zw_h5", url);

    }

    @Override
    public void handleIntent(Intent intent) {
        // The url extra replaces the page name only when it is non-empty; otherwise the name set
        // earlier is loaded.
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)){
            setPageName(url);
        }

        // With isShowTitle missing or true, back is always enabled; with false, it is enabled only
        // for article URLs.
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle",true);

        if(isShowTitle){
            if (presenter instanceof WebPageView) {
                presenter.setBackEnabled(true);
            }
        }else{

            updateTitleVisibility(url);
        }

        runScript(getPageName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // WebJsHelper sees every result first. Code 1 on API 21+ is answered through parseResult,
        // and code 2 only with the intent's data on RESULT_OK, else null. Each callback is then
        // cleared so it is answered once.
        WebJsHelper.onActivityResult(webView, requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.filePathCallback == null) {
                return;
            }
            this.filePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent));

            this.filePathCallback = null;
        } else if (requestCode == REQUEST_IMAGE_CHOOSER) {
            if (uploadMessage == null)
                return;
            Uri result = intent == null || resultCode != presenter.getHostActivity().RESULT_OK ? null
                    : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }


    @Override
    public void onResume() {

    }

    /**
     * Example: "page?x=1&y=2" becomes "page;x=1&y=2", and "x=1&y=2" gives {x=1, y=2}; only the
     * text between the first and second ';' is used. A pair without '=', or "page?" with nothing
     * after it, throws inside the try, and null is returned instead of a map.
     */
    private Map parseQuery(String url) {
        Map paraMap = new HashMap();
        String result = null;
        try {
            result = url.replace("?", ";");
            if (!result.contains(";")) {
                return paraMap;
            }

            if (result.split(";").length > 0) {
                result = result.split(";")[1];
                String[] strs = result.split("&");
                for (String str : strs) {
                    String[] simpleStr = str.split("=");
                    paraMap.put(simpleStr[0], simpleStr[1]);

                }
            }
            return paraMap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The WebView is made visible again even when no custom view is attached. The orientation is
     * forced back to portrait only while the host activity is not finishing.
     */
    public void hideCustomView() {

        if (webContainer == null) {
            return;
        }
        webContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (customView == null) {
            return;
        }
        webContainer.removeView(customView);
        customView = null;
        if (null != customViewCallback) {
            customViewCallback.onCustomViewHidden();
        }
        if (presenter != null) {
            if (presenter.getHostActivity() != null && !presenter
                    .getHostActivity().isFinishing()) {
                presenter.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy(), and nulled after, which makes
        // the client callbacks return early.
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
     * Notified from onPageFinished with the loaded URL after the title has been updated.
     */
    public interface PageListener {
        public void onPageLoaded(WebView webView,String url);
    }

    /**
     * Only one custom view is shown at a time, and a second request is told at once that it is
     * hidden. The view goes in at index 0 and replaces the WebView until hideCustomView runs.
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (webContainer == null) {
            LogUtil.d("zw_h5", "ffVideoView == null");
            return;
        }

        if (customView != null) {
            LogUtil.d("zw_h5", "mCustomView != null");
            callback.onCustomViewHidden();
            return;
        }
        webContainer.addView(view, 0);
        customView = view;
        LogUtil.d("zw_h5", "mCustomView = view;");
        customViewCallback = callback;
        webView.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
    }


    public void showErrorLayout(int errorCode){

        // Runs only while the error layout is not already visible, so repeated errors during one
        // load show it once. The sub-message depends on connectivity, while the error type passed
        // is always ERROR_TYPE_NO_NETWORK.
        if(errorLayout != null && errorLayout.getVisibility() != View.VISIBLE){
            if(presenter != null){
                presenter.reload();
            }

            if(rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }

            String errorText = "错误码：" + errorCode;
            String subErrorText = NetStatusUtil.isNetworkConnected(BaseApplication.getInstance()) ? "抱歉，遇到了一个错误，请返回重新尝试" : "无法连接到网络，请检查您的网络环境是否正常";
            errorLayout.showError(HnErrorLayout.ErrorType.ERROR_TYPE_NO_NETWORK, subErrorText);
            errorLayout.show();
        }
    }

}
