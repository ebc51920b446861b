/*
 * Shows one category's items as a two-column staggered list, loaded ten at a time, and opens a
 * routed screen when an item is tapped. onCreateView inflates the layout and calls getIntentData,
 * which builds the list, adapter and listeners, so the adapter exists before onViewCreated reads
 * the category id and calls reload. reload resets pageNo to 1 and fetches the first page. The
 * adapter's load-more callback then calls loadPage with the shared pageNo, which advances only
 * after a non-empty page.
 */
package com.evlevik.xgh.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.adapter.HomeChildContentListAdapter;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.home.bean.HomeWaterfallListBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import app.network.api.HomeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeChildContentFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes the category id under and onViewCreated reads it back
     * from.
     */
    public static final String ARG_ID = "id";
    public String categoryId;

    public HomeChildContentListAdapter adapter;
    /**
     * Next page to request. A failed or empty response leaves it unchanged, so a retry asks for
     * the same page.
     */
    public int pageNo = 1;

    public static HomeChildContentFragment newInstance(String categoryId) {
        HomeChildContentFragment fragment = new HomeChildContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds the RecyclerView, adapter and listeners. It runs from onCreateView, before
     * onViewCreated starts the first load.
     */
    @Override
    public void getIntentData() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The left column (span 0) gets 10dp on its outer left and 5dp on its inner right,
                // and the right column mirrors it. The gap between the columns therefore totals
                // 10dp, the same as each outer edge.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (spanIndex == 0) {
                    view.setPadding(UiUtil.dip2px(10.0F), 0, UiUtil.dip2px(5.0F), UiUtil.dip2px(10.0F));
                } else {
                    view.setPadding(UiUtil.dip2px(5.0F), 0, UiUtil.dip2px(10.0F), UiUtil.dip2px(10.0F));
                }
            }
        });
        adapter = new HomeChildContentListAdapter();
        recyclerView.setAdapter(adapter);
        // Each load-more request fetches the current pageNo. For example, after pages 1 and 2 have
        // loaded, pageNo is 3.
        adapter.setOnLoadMoreListener(this::loadPage, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFunctionBean homeFunctionBean = adapter.getItem(position);
            // Taps on items with no service hall type do nothing.
            if (homeFunctionBean != null && !StringUtil.isEmpty(homeFunctionBean.getServiceHallType())) {
                String parameter;
                // For "web" and "webCache" items the route parameter is the item's URL. The
                // "joinUnionWeb" case needs a logged-in user: the app token is appended to the
                // URL, or the user is sent to login and the tap ends there.
                if (StringUtil.getString(homeFunctionBean.getServiceHallType()).equals("web") || StringUtil.getString(homeFunctionBean.getServiceHallType()).equals("webCache")) {
                    if (!StringUtil.isEmpty(homeFunctionBean.getParameter()) && homeFunctionBean.getParameter().equals("joinUnionWeb")) {
                        if (!UserInfoManager.isLoggedIn()) {
                            RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                            return;
                        }
                        parameter = StringUtil.getString(homeFunctionBean.getUrl() + UserInfoManager.getAppToken(getActivity()));
                    } else {
                        parameter = StringUtil.getString(homeFunctionBean.getUrl());
                    }
                } else {
                    // Every other type passes the item's own parameter string to the router.
                    parameter = StringUtil.getString(homeFunctionBean.getParameter());
                }
                RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(homeFunctionBean.getServiceHallType()), parameter);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_child_content_fm, container, false);
        getIntentData();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without the argument, categoryId keeps its current value.
        if (bundle != null && bundle.containsKey(ARG_ID)) {
            categoryId = bundle.getString(ARG_ID);
        }
        reload();
    }

    /**
     * 刷新
     */
    private void reload() {
        pageNo = 1;
        loadPage();
    }

    /**
     * 加载
     */
    private void loadPage() {
        // No request is made unless the fragment is attached to an activity that is not finishing.
        // That activity is cast to BaseActivity for the observer.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("id", StringUtil.getString(categoryId));
        // The request runs on the request manager's thread pool, and its result is delivered on
        // the main thread so the adapter can be updated directly.
        RequestManager.getInstance()
                .createRequestService(HomeApi.class)
                .fetchWaterfallTitle(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<HomeWaterfallListBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(HomeWaterfallListBean data) {
                        // The response can arrive after the activity has started finishing, so the
                        // check is repeated here.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        List<HomeFunctionBean> list = data.getRecords();
                        if (list != null && !list.isEmpty()) {
                            // Page 1 replaces whatever the adapter held, for example after a
                            // reload, and later pages are appended.
                            if (pageNo == 1) {
                                adapter.setNewData(data.getRecords());
                            } else {
                                adapter.addData(data.getRecords());
                            }
                            ++pageNo;
                            adapter.loadMoreComplete();
                        } else {
                            // An empty or missing record list tells the adapter there is no more
                            // data, and pageNo is not advanced.
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // A failed load marks load-more as failed without changing pageNo, so the
                        // next attempt requests the same page.
                        adapter.loadMoreFail();
                    }
                });
    }
}
