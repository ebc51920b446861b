/*
 * Holds the state of one hosted web page: its layout and BridgeWebView references, the WebPageView
 * presenter, descriptive strings, and loading and ready flags. setUrl both switches the current
 * URL and records it in history, which containsHistory then queries.
 */
package app.web;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evlevik.xgh.widget.HnErrorLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import app.webjs.WebPageView;

import java.util.ArrayList;

public class WebViewHolder {
    /**
     * String fields start empty, so getters return "" rather than null until a setter stores
     * something else.
     */
    public String title = "";
    public ArrayList<String> history = new ArrayList<>();
    public String pageName = "";
    public String url = "";
    public String tag = "";
    public String source = "";
    public WebPageView presenter;
    public RelativeLayout rootLayout;
    public HnErrorLayout errorLayout;
    public BridgeWebView webView;
    public FrameLayout webContainer;
    public boolean ready;
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Activity getActivity() {
        // Delegates to presenter, which must be assigned first or this call throws a
        // NullPointerException.
        return presenter.getHostActivity();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getPageName() {
        return pageName;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean containsHistory(String page) {
        return history.contains(page);
    }

    public void setUrl(String url) {
        // Adds each distinct URL once, in first-visit order: setUrl(a), setUrl(b), setUrl(a)
        // leaves history [a, b] with url a.
        if (!history.contains(url)) {
            history.add(url);
        }
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
