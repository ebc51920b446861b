/*
 * Shows a paged list of coupons filtered by the selectType argument and reacts to taps on some of
 * them. onCreateView binds the views, reads selectType through initView, and then getIntentData
 * builds the adapter and its listeners. The first page is requested when the fragment becomes
 * visible and further pages come from load-more. After a successful load, each resume reloads from
 * page 1. The fields pageNo and isFirstLoad are shared by these callbacks and by the response
 * handler, which uses them to replace or extend the rows.
 */
package com.evlevik.xgh.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */
public class CouponsFragment extends BaseFragment {

    public View rootView;
    public Unbinder unbinder;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_step_mask)
    public View iv_step_mask;
    public PayCouponsListAdapter adapter;
    /**
     * Set to false only by a successful response, so a failed first request is tried again the
     * next time the fragment becomes visible.
     */
    public boolean isFirstLoad = true;
    /**
     * One-based page sent by loadCoupons: load-more increments it, resume resets it to 1, and a
     * failed later page decrements it.
     */
    public long pageNo = 1L;
    public List<ServiceNoFlowVo> serviceList = new ArrayList<>();

    /**
     * Read from the "selectType" argument and sent as the request state; it also sets the adapter
     * filter, the mask visibility and the host loading indicator.
     */
    public String selectType;

    @Override
    public void initPresenter() {

    }

    /**
     * 事件监听
     */
    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<CouponBean, ? extends BaseViewHolder> adapter, View view, int position) {
                CouponBean couponBean = adapter.getItem(position);
                if (couponBean == null) {
                    return;
                }
                // Only coupon type 1 reacts to a tap; other types and a position with no item do
                // nothing.
                if (couponBean.getCouponType() == 1) {
                    // 已安装云闪付则打开付款码，否则提示并打开下载页
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.unionpay");
                    if (intent != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("upwallet://native/codepay")));
                    } else {
                        Toast.makeText(getActivity(), "请先下载安装云闪付应用程序", Toast.LENGTH_SHORT).show();
                        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youhui.95516.com/hybrid_v3/html/help/download.html"));
                        startActivity(downloadIntent);
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced before the request so the response sees a page above 1 and
                // appends; onFail steps it back if this page fails.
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
        // The mask shows only for types "2" and "3"; a null or any other value hides it.
        if ("3".equals(selectType) || "2".equals(selectType)) {
            iv_step_mask.setVisibility(View.VISIBLE);
        } else {
            iv_step_mask.setVisibility(View.GONE);
        }
        Activity mCon = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mCon));
        adapter = new PayCouponsListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        adapter.setHeaderAndEmpty(true);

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
        // Views must be bound and selectType read before getIntentData uses recyclerView,
        // iv_step_mask and the filter value.
        rootView = inflater.inflate(R.layout.common_list_nofresh_15pading1, container, false);
        unbinder = ButterKnife.bind(this, rootView);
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

    @Override
    public void onResume() {
        super.onResume();
        // Before the first successful load, the request comes only from setUserVisibleHint; after
        // it, every resume refetches page 1 and replaces the rows.
        if (!isFirstLoad){
            pageNo = 1L;
            loadCoupons();
        }
    }

    public void loadCoupons() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", selectType);
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getCouponList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CouponListBean>(AppConstants.ApiAction.REFRESH_NIM_TOKEN.value + selectType) {
                    @Override
                    public void onSuccess(CouponListBean bean) {
                        // When the host activity is gone or finishing, or the body is null, the
                        // response is dropped and the adapter is left unchanged.
                        if (getActivity() == null || getActivity().isFinishing() || bean == null) {
                            return;
                        }
                        List<CouponBean> list = bean.getRecords();
                        // The host activity's indicator is hidden only for type "1", while the
                        // fragment's own indicator is dismissed for every type.
                        if ("1".equals(selectType) && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        dismissLoading();
                        isFirstLoad = false;
                        // Page 1 replaces the rows and later pages append. A page of 10 or more
                        // keeps load-more open, and a shorter one ends it; for example, page 3
                        // returning 4 records appends them and calls loadMoreEnd.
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
                        // A failed later page steps pageNo back so the next load-more asks for the
                        // same page; for example, a failed page 3 leaves pageNo at 2, and the
                        // retry raises it to 3 again. A failed first page leaves the rows as they
                        // were.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible matters here; the progress indicator and request run while no load
        // has succeeded, and any exception is printed and swallowed.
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

    public static CouponsFragment newInstance(String type) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
