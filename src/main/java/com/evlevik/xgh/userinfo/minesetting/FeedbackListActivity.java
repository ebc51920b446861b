/*
 * Shows the user's past feedback as a paged list, ten items per request. onCreate binds views,
 * builds the adapter, attaches load-more and pull-to-refresh listeners, and then loads page 1.
 * pageNo is the state that each listener changes before calling loadFeedbackList. The response
 * callback reads it to decide whether to replace or append rows and whether to show the empty
 * layout. The go_feed_back button opens the feedback form and closes this screen.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import pay.bean.FeedbackBean;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.userinfo.adapter.FeedBackIemAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈记录
 */
public class FeedbackListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;
    public Unbinder unbinder;

    public FeedBackIemAdapter adapter;

    /**
     * Page number starting at 1. Load-more increments it, refresh resets it, and a failed later
     * page steps it back.
     */
    public long pageNo = 1;
    @Override
    public void getIntentData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "反馈记录");
        

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackIemAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_list);
        // Views must be bound before initView uses them.
        unbinder = ButterKnife.bind(this);
        initView();
        // Must run after initView, because the listeners attach to the adapter created there.
        setupListeners();
        // The loading indicator is hidden in both the success and failure callbacks.
        showLoading(true);
        loadFeedbackList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null unbinder also tells late network callbacks that the views are gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @OnClick({R.id.go_feed_back})
    public void onClick(View v) {
        if (v.getId() == R.id.go_feed_back) {
            UiUtil.startActivity(this, FeedbackDetailsActivity.class);
            // Finishing here removes this list from the back stack; the form's toolbar icon opens
            // a new list instance.
            finish();
        }
    }

    /**
     * Shows either the error layout or the list, never both.
     */
    public void showEmptyState(boolean empty) {
        hnErrorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void setupListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after a full first page of 10 rows, scrolling to the end requests
                // page 2.
                pageNo++;
                loadFeedbackList();
            }
        }, recyclerView);

        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // Resetting to 1 makes the response replace the rows instead of appending them.
                pageNo = 1;
                loadFeedbackList();
            }

            @Override
            public void onLoadMore2() {

            }
        });
    }

    /**
     * 加载意见反馈记录
     */
    public void loadFeedbackList() {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        // The 10 here must match the full-page test in onSuccess.
        map.put("pageSize",10);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getFeedBackList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<FeedbackBean>>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(List<FeedbackBean> feedbackListEntities) {
                        hideLoading();
                        // The response can arrive after onDestroy has cleared the bound views, so
                        // nothing is touched then.
                        if (isFinishing() || unbinder == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        if (feedbackListEntities != null && feedbackListEntities.size() > 0) {
                            showEmptyState(false);
                            if (pageNo == 1) {
                                adapter.setNewData(feedbackListEntities);
                            } else {
                                adapter.addData(feedbackListEntities);
                            }
                            // A full page means more may follow; a shorter one ends paging. For
                            // example, page 3 returning 4 items calls loadMoreEnd.
                            if (feedbackListEntities.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // An empty later page only ends paging and keeps the rows already
                            // shown.
                            if (pageNo == 1) {
                                showEmptyState(true);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        hideLoading();
                        if (isFinishing() || unbinder == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed first page shows the empty layout. A failed later page rolls
                        // pageNo back, so the retry asks for the same page: page 3 failing sets
                        // pageNo to 2, and the next load-more requests 3 again.
                        if (pageNo == 1) {
                            showEmptyState(true);
                        } else {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
