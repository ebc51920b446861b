/*
 * Renders an HTML string from the Intent in a WebView created in code, and finishes when
 * navigation reaches one of the listed callback URLs. onCreate reads the extra before initData
 * loads it, and initView creates the WebView before initData uses it. On destroy it posts an
 * EmptyBean to the event bus, which finishes AddBankActivity and reloads AutoBankActivity, and
 * then tears the WebView down.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pay.bean.EmptyBean;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;

public class BindBankForHtmlActivity extends BaseActivity {

    /**
     * 渲染H5Html字符串
     */
    public String htmlData;

    public WebView webView;
    @BindView(R.id.fl_webview_content)
    public FrameLayout flWebviewContent;
    public Unbinder unbinder;

    /**
     * The extra key "htmlData" must match the key read in getIntentData.
     */
    public static Intent createIntent(Context context, String htmlString) {
        Intent intent = new Intent(context, BindBankForHtmlActivity.class);
        intent.putExtra("htmlData", htmlString);
        return intent;
    }

    @Override
    public void getIntentData() {
        // Without the extra, htmlData stays null and is passed as-is to loadDataWithBaseURL.
        if (getIntent() != null && getIntent().hasExtra("htmlData")) {
            htmlData = getIntent().getStringExtra("htmlData");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_html_activity);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();

    }

    private void initData() {
        // With a null base URL, the markup loads with about:blank as its base, so relative links
        // in it do not resolve to any server.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the page closed through a callback URL or through back
        // navigation.
        EventManager.post(new EmptyBean());
        if (webView != null) {
            // Blank content is loaded, the view is detached from its parent, and then it is
            // destroyed, so destroy runs on a view that is out of the hierarchy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "H5银行卡");
        // The application context keeps the WebView from referencing this activity.
        webView = new WebView(this.getApplicationContext());
        flWebviewContent.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode scales the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        /**
         *支持alert(),confirm()
         */
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 设置特殊url跳转
             * @param webView
             * @param urlString
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {

                // Matching is by substring, so URLs with any query string still match. Returning
                // false lets the WebView load the URL itself while finish proceeds.
                if (!StringUtil.isEmpty(urlString)){
                    if (urlString.contains("https://mcashier.95516.com/mobile/authPay/callback.action")||
                            urlString.contains("laborBackend/acp/frontToken") ||
                            urlString.contains("https://mcashierbj.95516.com/mobile/authPay/callback.action?")){
                        finish();
                    }
                }
               return false;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Logs the start time of each page load under the tag "pagelog".
                Log.i("pagelog", "onPageStarted: time : " + System.currentTimeMillis());
            }


        });

    }

    @Override
    public void initPresenter() {

    }


}
