/*
 * Shows a post's detail screen, made of a web page loaded through WebModule from a fixed URL and a
 * comment list filled with blank placeholder rows. onCreate inflates the layout and binds the four
 * view fields through ButterKnife. It then clears the loading flag, runs initView to build the
 * list and the WebModule, and calls getIntentData. The activity hands itself to WebModule as the
 * WebPageView and returns itself from getHostActivity. The static createIntent overloads put the
 * post id in the intent, plus an optional data source or comment-click flag. onDestroy unregisters
 * events, tears down the presenter and releases the view bindings.
 */
package com.evlevik.xgh.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.web.WebModule;
import app.webjs.WebPageView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.player.adapter.CommentAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 动态详情
 */
public class PostDetailsActivity extends BaseActivity implements WebPageView {
    /**
     * Keys under which the createIntent overloads store their extras; code reading the intent must
     * use the same case-sensitive strings.
     */
    public static final String EXTRA_POST_ID = "postId";
    public static final String EXTRA_IS_COMMENT_CLICK = "IsCommentClick";
    public static final String EXTRA_DATA_SOURCE = "dataSource";
    public String postId;
    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;
    @BindView(R.id.web_view)
    public BridgeWebView webView;
    @BindView(R.id.lay_progress)
    public RelativeLayout layProgress;

    @BindView(R.id.layout_network_error)
    public HnErrorLayout empty_view;
    public Boolean favorite = false;
    public int pageNumber = 1;
    public int likeCount = 0;
    public int commentCount;
    public int replyCount = 0;
    public int shareCount = 0;

    /**
     * Puts only the post id, so the data-source and comment-click extras are absent and a reader
     * gets its own default.
     */
    public static Intent createIntent(Activity context, String postId) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        return intent;
    }

    /**
     * Stores the data source as an int extra, so it must be read back with getIntExtra.
     */
    public static Intent createIntent(Activity context, String postId, int dataSource) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_DATA_SOURCE, dataSource);
        return intent;
    }

    /**
     * Stores the click flag as a boolean extra under EXTRA_IS_COMMENT_CLICK.
     */
    public static Intent createIntent(Activity context, String postId, boolean isCommnetClick) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_IS_COMMENT_CLICK, isCommnetClick);
        return intent;
    }

    /**
     * Relies on rvComment already being bound. Turning off nested scrolling lets the list scroll
     * with its parent. setHasFixedSize tells RecyclerView that adapter changes won't change the
     * list's own size. Making it unfocusable keeps it from taking focus and scrolling itself into
     * view.
     */
    private void initCommentList() {
        BaseQuickAdapter<String, BaseViewHolder> mAdapter = new CommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setHasFixedSize(true);
        rvComment.setFocusable(false);
        rvComment.setAdapter(mAdapter);

        // 15 empty placeholder rows
        List<String> data = new ArrayList<>();
        // Each empty string becomes one row drawn by CommentAdapter, so the list shows 15 rows;
        // setNewData replaces whatever the adapter held.
        for (int i = 0; i < 15; i++) {
            data.add("");
        }
        mAdapter.setNewData(data);
    }

    public LinearLayoutManager layoutManager;
    public Unbinder unbinder;
    /**
     * Set by startLoading and cleared by stopLoading; resetLoading is the public way to clear it.
     */
    public boolean loading = false;

    private void stopLoading() {
        loading = false;
    }

    private void startLoading() {
        loading = true;
    }


    public void resetLoading() {

        stopLoading();
    }

    public String detailUrl;
    public Disposable helper;
    public WebModule presenter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Must run after ButterKnife.bind, because it reads rvComment, webView, layProgress and
     * empty_view, which are null until then. WebModule receives the web view, the progress overlay
     * and the error layout, with null as its last argument; runScript then loads the URL.
     */
    @Override
    public void initView() {
        initCommentList();
        presenter = new WebModule(this, webView, layProgress, empty_view, null);
        String url = "https://api-test.example:33002/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=15";
        presenter.runScript(url);

    }

    private void initPlaceholder() {
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order is required: setContentView must come first so bind can find the views by id, and
     * initView must follow bind or it would read null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detalis_layout);
        unbinder = ButterKnife.bind(this);
        resetLoading();
        initView();
        getIntentData();

    }

    /**
     * presenter and unbinder are null-checked because onCreate may not have reached the lines that
     * set them. The presenter is torn down before unbind clears the view fields that were handed
     * to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);

        RequestManager.getInstance();
        if (presenter != null){
            presenter.onDestroy();
        }
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Returns this activity, which WebModule received as its WebPageView in initView.
     */
    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void reload() {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setBackEnabled(boolean enable) {

    }
}
