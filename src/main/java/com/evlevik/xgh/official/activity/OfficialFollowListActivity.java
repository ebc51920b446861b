/*
 * Shows the user's followed service accounts as a paged list with pull-to-refresh and load-more,
 * plus a search entry that opens OfficialSearchListActivity. onCreate inflates the layout and
 * binds views, then initView builds the adapter and starts the first load. initListeners has to
 * run after initView because it attaches listeners to that adapter. Both gestures go through
 * loadData, which requests page pageNo with 10 items per page and appends the result to followList
 * on the main thread. pageNo is shared state: a refresh resets it to 1, a load-more raises it
 * before the request, and a failed load-more lowers it again.
 */
package com.evlevik.xgh.official.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.marketing.MarketingApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.adapter.OfficialItemAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialFollowListActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    /**
     * 1-based number of the page the next loadData call requests.
     */
    public long pageNo = 1;
    /**
     * Rows collected across pages and handed to the adapter; it is cleared only when a refresh
     * succeeds.
     */
    public List<ServiceNoFlowVo> followList = new ArrayList<>();
    public OfficialItemAdapter adapter;

    public String title;
    public Unbinder unbinder;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

        ToolbarHelper.createToolbarWithTitle(this, "已关注服务号");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficialItemAdapter();
        recyclerView.setAdapter(adapter);

        // The first load counts as a refresh, so it shows the spinner and follows the same path as
        // pull-down.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_assistant);

        // Binding must come before initView, which uses the bound recyclerView right away.
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after initView because the load-more listener is attached to the adapter that
        // initView creates.
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding nulls the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick({R.id.search_view})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.search_view) {

            UiUtil.startActivity(this, OfficialSearchListActivity.class);
        }

    }


    private void initListeners() {

        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore2() {

            }

            @Override
            public void onPullDownToRefresh() {
                // Resetting to page 1 before loadData makes the refresh fetch the first page
                // again.
                pageNo = 1;
                loadData(true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadData sends the next page; onFail undoes this if
                // the request fails.
                pageNo++;
                loadData(false);
            }
        }, recyclerView);
    }


    public void loadData(final boolean refresh) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size of 10 must match the full-page test of 10 in onSuccess.
        params.put("pageSize", 10);

        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .getUserServiceNo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.ADD_TEMPLATES.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> VoList) {

                        // The spinner is hidden even when the screen is finishing, before the
                        // early return.
                        hideLoading();

                        // The response can arrive after the user has left, so views are not
                        // touched once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }

                        hnErrorLayout.setVisibility(View.GONE);

                        swipeRefreshLayout.setRefreshing(false);

                        // Old rows are dropped only when the new response has arrived, so a failed
                        // refresh keeps the previous list on screen.
                        if (refresh) {
                            followList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();

                        if (VoList != null && VoList.size() > 0) {
                            followList.addAll(VoList);
                            adapter.setNewData(followList);

                            // Only later pages decide whether more exist. For example, if page 3
                            // returns 10 items, load-more stays armed, and if it returns 4,
                            // loadMoreEnd is called. A short first page leaves load-more armed
                            // until an empty later page ends it.
                            if (pageNo > 1) {
                                if (VoList.size() >= 10) {
                                    adapter.loadMoreComplete();
                                } else {
                                    // 没有更多了
                                    adapter.loadMoreEnd();
                                }
                            }

                        } else {

                            // An empty first page shows the error layout as the empty state. An
                            // empty later page just ends load-more.
                            if (pageNo == 1) {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                            } else {
                                // 没有更多了
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String errorMsg) {
                        super.onFail(status, errorMsg);
                        hideLoading();

                        if (isFinishing()) {
                            return;
                        }

                        swipeRefreshLayout.setRefreshing(false);

                        // Only a load-more is rolled back. For example, if page 3 fails, pageNo
                        // returns to 2 and the next scroll asks for page 3 again. A failed refresh
                        // keeps pageNo at 1.
                        if (!refresh) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

}
