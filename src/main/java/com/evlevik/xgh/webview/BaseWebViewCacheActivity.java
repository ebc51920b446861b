/*
 * Hosts a web page the same way BaseWebViewActivity does, but with a WebModule2 presenter and no
 * video container, status bar strip or orientation handling. onCreate inflates the webview layout,
 * binds it, registers for events, reads the URL and then builds the presenter in initView.
 * Lifecycle callbacks and back presses go to that presenter once it exists, and WebPageView
 * callbacks that touch views are posted to the main thread.
 */
package com.evlevik.xgh.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.webjs.WebPageView;
import app.web.WebModule2;
import com.gyf.immersionbar.BarHide;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;

public class BaseWebViewCacheActivity extends BaseActivity implements WebPageView {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IS_SHOW_TITLE = "isShowTitle";
    @BindView(R.id.web_view)
    public BridgeWebView webView;
    @BindView(R.id.iv_progress)
    public ImageView ivProgress;
    @BindView(R.id.lay_progress)
    public RelativeLayout layProgress;
    @BindView(R.id.layout_network_error)
    public HnErrorLayout layoutNetworkError;
    @BindView(R.id.back)
    public ImageView closeWeb;
    @BindView(R.id.title_text)
    public TextView tvTitle;
    @BindView(R.id.webview_title)
    public RelativeLayout titleLayout;
    public WebModule2 presenter;
    public String url;

    @Override
    public void initPresenter() {

    }

    @Override
    public void reload() {
        hideLoading();
    }

    /**
     * web页面全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // Skipped when the immersion bar helper is missing or the activity is finishing; otherwise
        // it switches between a hidden status bar and a white one with dark icons.
        if (mImmersionBar == null || isFinishing()) {
            return;
        }
        if (fullScreen) {
            mImmersionBar.fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 1f)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .keyboardEnable(getKeyboardEnable(), 18)
                    .init();
        }
    }

    @Override
    public void setLoading(boolean active) {
    }

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void getIntentData() {
        // Null if no URL extra was given; WebModule2 receives the whole intent in initView.
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void initView() {
        showLoading(true);
        // Needs the ButterKnife-bound views, so initView must follow bind in onCreate.
        presenter = new WebModule2(this, webView, layProgress, layoutNetworkError);
        presenter.handleIntent(getIntent());
        closeWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees each result before the presenter does.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; it asks the presenter
        // to reload the page.
        if (presenter != null) {
            presenter.reloadPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Binding comes after setContentView so that the ids resolve.
        ButterKnife.bind(this);
        EventManager.register(this);
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Matches the register in onCreate.
        EventManager.unregister(this);
    }

    @Subscribe
    public void onEvent(LoginStatusChangeEvent event) {
        // Reacts to login events only, passing each one to the presenter as a back press.
        if (event.login)
            presenter.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void setTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A title containing http is dropped and the old title stays; a null title passes
                // through and clears the text.
                if (title != null && title.contains("http")) {
                    return;
                }
                tvTitle.setText(title);
                // The presenter receives the same title after the text view is updated.
                getPresenter(BaseWebViewCacheActivity.this).setTitle(title);
            }
        });
    }

    public static Intent createIntent(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, BaseWebViewCacheActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public static Intent createIntentWithTitleFlag(@NonNull Context context, @NonNull String url, boolean isShowTitle) {
        Intent intent = new Intent(context, BaseWebViewCacheActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_SHOW_TITLE, isShowTitle);
        return intent;
    }

    /**
     * Static accessor used by the Runnable in setTitle.
     */
    public static WebModule2 getPresenter(BaseWebViewCacheActivity baseWebViewCacheActivity) {
        return baseWebViewCacheActivity.presenter;
    }

    @Override
    public void setBackEnabled(final boolean backEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides or shows the whole title bar rather than only the back icon.
                titleLayout.setVisibility(backEnabled ? View.VISIBLE : View.GONE);
            }
        });
    }
}
