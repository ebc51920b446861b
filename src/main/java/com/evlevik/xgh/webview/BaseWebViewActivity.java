/*
 * Hosts a web page in a BridgeWebView and hands the page logic to a WebModule presenter, which
 * initView builds from the bound views and the launching intent. onCreate inflates the layout,
 * binds fields, registers for events, reads the URL and then builds the view, so every field
 * initView uses is set before it runs. Resume, activity results, destroy and back presses go to
 * the presenter once it exists. WebPageView callbacks that touch views are posted to the main
 * thread, and full-screen video from the page uses a separate container with its own back button.
 */
package com.evlevik.xgh.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.web.WebModule;
import app.webjs.WebPageView;
import com.gyf.immersionbar.BarHide;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UiUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;

public class BaseWebViewActivity extends BaseActivity implements WebPageView {

    /**
     * Intent extra keys written by the two factory methods; getIntentData reads only the URL key.
     */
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
    /**
     * Strip at the top whose height onConfigurationChanged sets to zero in landscape and to the
     * status bar height in portrait.
     */
    public View statusBarView;
    public WebModule presenter;
    public String url;
    /**
     * Container passed to the presenter for full-screen video, and the button that leaves that
     * mode.
     */
    public FrameLayout videoContainer;
    public ImageView videoBackView;

    public static WebModule getPresenter(BaseWebViewActivity baseWebViewActivity) {
        return baseWebViewActivity.presenter;
    }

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
        // Does nothing when the immersion bar helper is absent or the activity is closing.
        if (mImmersionBar == null || isFinishing()) {
            return;
        }
        if (fullScreen) {
            mImmersionBar.fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            // Normal mode restores a white status bar with dark icons, keeps content below it, and
            // reapplies the base class's keyboard flag.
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
        // Null when the intent has no URL extra; the presenter reads the intent on its own in
        // initView.
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void initView() {
        showLoading(true);
        statusBarView = findViewById(R.id.statusBarView);
        videoContainer = (FrameLayout) findViewById(R.id.ff_videoView);
        videoBackView = (ImageView) findViewById(R.id.im_videoBack);
        videoBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is visible only on API 26 and above, and this check limits the
                // onHideCustomView call to the same versions.
                if (Build.VERSION.SDK_INT >= 26) {
                    webView.getWebChromeClient().onHideCustomView();
                }
            }
        });
        if(Build.VERSION.SDK_INT >= 26){
            videoBackView.setVisibility(View.VISIBLE);
        }else {
            videoBackView.setVisibility(View.GONE);
        }
        // Must run after ButterKnife.bind because the bound views are passed in; handleIntent then
        // gets the same intent that getIntentData read.
        presenter = new WebModule(this, webView, layProgress, layoutNetworkError,videoContainer);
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
        // The share SDK receives each result first, then the presenter does if initView has
        // created it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a back press does not finish the activity here;
        // it asks the presenter to reload the page.
        if (presenter != null) {
            presenter.reloadPage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("webview", "  现在是横屏1");
            if (mImmersionBar != null) {
                // In landscape the bars become transparent and the status bar strip collapses to
                // zero height, so the page can fill the screen.
                mImmersionBar.fitsSystemWindows(false).transparentBar().init();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
                params.height = 0;
                statusBarView.setLayoutParams(params);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) videoBackView.getLayoutParams();
                params1.topMargin = UiUtil.getStatusBarHeight();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.d("webview", "  现在是竖屏1");
            // Portrait restores the strip to the status bar height, but only when the base class
            // reports the immersion bar as enabled.
            if (statusBarView != null && this.isImmersionBarEnabled()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
                params.height = UiUtil.getStatusBarHeight();//状态栏高度
                statusBarView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Binding follows setContentView so that the ids exist, and initView runs last because it
        // uses the bound views.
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
        // Matches the register in onCreate, so events stop reaching a destroyed activity.
        EventManager.unregister(this);
    }

    @Subscribe
    public void onEvent(LoginStatusChangeEvent event) {
        // Only a login, not a logout, is forwarded to the presenter's onBackPressed.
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
                // A title containing http, such as a page whose title is its URL, is ignored and
                // the previous title stays; a null title still goes through and clears the text.
                if (title != null && title.contains("http")){
                    return;
                }
                tvTitle.setText(title);
                getPresenter(BaseWebViewActivity.this).setTitle(title);
            }
        });
    }

    public static Intent createIntent(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public static Intent createIntentWithTitleFlag(@NonNull Context context, @NonNull String url, boolean isShowTitle) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_SHOW_TITLE, isShowTitle);
        return intent;
    }

    @Override
    public void setBackEnabled(final boolean backEnabled){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the whole title bar when backEnabled is true and removes it from the
                // layout otherwise, not just the back icon.
                titleLayout.setVisibility(backEnabled?View.VISIBLE:View.GONE);
            }
        });
    }
}
