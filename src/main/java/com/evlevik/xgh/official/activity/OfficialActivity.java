/*
 * Lists service-account feed items ten per page, loads further pages as the user scrolls, and
 * opens a web page for a tapped item. onCreate binds the RecyclerView, then initView sets up the
 * adapter and listeners and requests page one. loadData runs the request on the request pool and
 * hands the result back on the main thread, where onSuccess merges it into serviceList and tells
 * the adapter whether more pages exist. pageNo is the shared page cursor: the load-more listener
 * raises it and refresh resets it.
 */
package com.evlevik.xgh.official.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.network.api.HomeApi;
import app.toolbar.ToolbarHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evlevik.xgh.R;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.adapter.HomeOfficialItemAdapter;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工会服务号界面
 */

public class OfficialActivity extends BaseActivity {

    public Unbinder unbinder;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public HomeOfficialItemAdapter itemAdapter; //数据适配器

    public String keyword = "";

    /**
     * Becomes false after the first successful response.
     */
    public boolean firstLoad = true; // 首次加载数据

    /**
     * One-based page cursor; a load-more raises it before the request and a failed load-more
     * lowers it again.
     */
    public long pageNo = 1;

    /**
     * Accumulates every loaded page and is handed to the adapter as its data list, so a refresh
     * clears it first.
     */
    public List<ServiceNoFlowVo> serviceList = new ArrayList<>(); //服务列表集

    public View contentView;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //创建自定义toolbar
        ToolbarHelper.createToolbarWithTitle(this, "工会服务号");

        // RecyclerView init
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new HomeOfficialItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.bindToRecyclerView(recyclerView);
        // The empty layout is inflated into this RecyclerView; setHeaderAndEmpty(true) lets a
        // header and the empty layout show together.
        itemAdapter.setEmptyView(R.layout.layout_empty, recyclerView);
        itemAdapter.setHeaderAndEmpty(true);

        //RecyclerView 列表项监听
        bindListeners();
        showLoading(true, false);
        // pageNo is still 1 here, so the first request fetches page one and clears any earlier
        // items.
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_nofresh);
        // Must run after setContentView and before initView, which dereferences recyclerView.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroy does not call unbind again, which the binding
            // rejects with an exception.
            unbinder = null;
        }
    }

    private void bindListeners() {
        //加载更多
        itemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request and onFail undoes it: if page 3 fails,
                // pageNo returns to 2 and the next load-more asks for 3 again.
                pageNo++;
                loadData(false);
            }
        }, recyclerView);

        //列表项点击事件
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceNoFlowVo>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ServiceNoFlowVo, ? extends BaseViewHolder> adapter, View view, int position) {
                ServiceNoFlowVo flowVo = adapter.getItem(position);
                // Positions with no item are ignored.
                if (flowVo == null) {
                    return;
                }
                /* 跳转页面 */
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(OfficialActivity.this, flowVo.getH5Url(), true));
            }
        });
    }

    public void loadData(final boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        // The request runs on the RequestManager thread pool, and the callbacks come back on the
        // main thread because they update the adapter.
        RequestManager.getInstance().createRequestService(HomeApi.class).fetchServiceNoMsgFlow(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.ADD_TEMPLATES.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> list) {
                        hideLoading();
                        firstLoad = false;
                        if (isRefresh) {
                            // Only a refresh discards earlier pages; a load-more appends.
                            serviceList.clear();
                        }
                        itemAdapter.loadMoreComplete();

                        // Example: page 2 returns 10 items, so load-more stays open; page 3
                        // returns 4, so loadMoreEnd stops further requests. Page one never calls
                        // loadMoreEnd here, whatever its size.
                        if (null != list && list.size() > 0) {
                            serviceList.addAll(list);
                            itemAdapter.setNewData(serviceList);
                            if (pageNo > 1) {
                                if (list.size() >= 10) {
                                    itemAdapter.loadMoreComplete();
                                } else {
                                    itemAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // On a refresh, an empty page one leaves serviceList cleared, so the
                            // adapter shows its empty layout; an empty later page ends paging.
                            if (pageNo == 1) {
                                itemAdapter.setNewData(serviceList);
                            } else {
                                itemAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String errorMsg) {
                        super.onFail(resultCode, errorMsg);
                        hideLoading();
                        // A failed refresh keeps the current list and pageNo; a failed load-more
                        // rolls pageNo back and marks the adapter's load-more as failed.
                        if (!isRefresh) {
                            pageNo--;
                            itemAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Restarts paging from page one and replaces the list with the fresh result.
     */
    public void refresh() {
        pageNo = 1;
        loadData(true);
    }
}
