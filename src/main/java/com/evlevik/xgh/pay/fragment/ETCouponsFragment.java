/*
 * Shows a paged list of coupons filtered by the selectType argument, with no action when a row is
 * tapped. onCreateView binds the list, reads selectType and builds the adapter with its load-more
 * listener. The first page is requested when the fragment first becomes visible, and later pages
 * come only through load-more. pageNo and isFirstLoad are shared by these callbacks and by the
 * response handler, which uses them to replace or extend the rows.
 */
package com.evlevik.xgh.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;

import pay.bean.CouponBean;
import pay.bean.CouponListBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.pay.adapter.PayCouponsListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */
public class ETCouponsFragment extends BaseFragment {

    public View rootView;
    public Unbinder unbinder;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public PayCouponsListAdapter adapter;
    /**
     * Set to false only by a successful response; after that, becoming visible again does not
     * refetch page 1.
     */
    public boolean isFirstLoad = true;
    /**
     * One-based page: load-more increments it and a failed later page decrements it.
     */
    public long pageNo = 1L;
    public List<ServiceNoFlowVo> serviceList = new ArrayList<>();

    public String selectType;

    @Override
    public void initPresenter() {

    }

    /**
     * 事件监听
     */
    private void initListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced first so the response appends instead of replacing; onFail
                // steps it back if this page fails.
                pageNo++;
                loadCoupons();
            }
        }, recyclerView);
    }

    /**
     * 初始化列表
     */
    @Override
    public void getIntentData() {
        Activity mCon = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mCon));
        adapter = new PayCouponsListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        adapter.setHeaderAndEmpty(true);

        // The same selectType is sent to the server as state, so the adapter filter and the query
        // use one value.
        adapter.setFilter(selectType);

        initListeners();
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            selectType = getArguments().getString("selectType");
        }
    }

    /**
     * 初始化Fragment
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_list_nofresh_15pading, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run before getIntentData so selectType reaches the adapter filter.
        initView();
        getIntentData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void loadCoupons() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", selectType);
        map.put("pageNo", pageNo);
        // The page size of 10 is also the count onSuccess compares against to decide whether more
        // pages may exist.
        map.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getCouponList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CouponListBean>(AppConstants.ApiAction.REFRESH_NIM_TOKEN.value + selectType) {
                    @Override
                    public void onSuccess(CouponListBean bean) {
                        // When the host activity is gone or finishing, or the body is null, the
                        // response is ignored and the adapter is left unchanged.
                        if (getActivity() == null || getActivity().isFinishing() || bean == null) {
                            return;
                        }
                        List<CouponBean> list = bean.getRecords();
                        // Only type "1" hides the host activity's loading indicator, while the
                        // fragment's own indicator is dismissed for every type.
                        if ("1".equals(selectType) && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        dismissLoading();
                        isFirstLoad = false;
                        // Page 1 replaces the rows and later pages append. A page of 10 or more
                        // keeps load-more open, and fewer ends it; for example, page 2 with 7
                        // records appends them and calls loadMoreEnd.
                        if (list != null && list.size() > 0) {
                            if (pageNo == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            if (list.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // An empty first page clears the rows, while an empty later page keeps
                            // the loaded rows and stops load-more.
                            if (pageNo == 1) {
                                adapter.setNewData(null);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if ("1".equals(selectType) && getActivity() != null && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        dismissLoading();
                        // A failed later page moves pageNo back, for example from 4 to 3, so the
                        // next load-more asks for page 4 again. A failed first page leaves the
                        // rows unchanged.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible matters; the progress indicator and request run while no load has
        // succeeded, and any exception is printed and swallowed.
        if (!isVisibleToUser) {
            return;
        }
        try {
            initView();
            if (isFirstLoad) {
                showProgress();
                loadCoupons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the type in the arguments under the key that initView reads.
     */
    public static ETCouponsFragment newInstance(String type) {
        ETCouponsFragment fragment = new ETCouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
