/*
 * Shows the user's activities in a single unpaged list and opens a detail screen for a tapped
 * entry. onCreateView binds the list, reads selectType and builds the adapter. The first request
 * runs when the fragment becomes visible, and each later resume reloads the whole list.
 * isFirstLoad is shared by these callbacks and becomes false only when a response succeeds.
 */
package com.evlevik.xgh.pay.fragment;

import android.app.Activity;
import android.content.Intent;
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

import pay.bean.ActivityDetailBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.pay.activity.XiaoFeiDetialsActivity;
import com.evlevik.xgh.pay.adapter.PayNewCouponsListAdapter;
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
 * 用户活动列表
 */
public class CouponsNewFragment extends BaseFragment {

    public View rootView;
    public Unbinder unbinder;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public PayNewCouponsListAdapter adapter;
    public boolean isFirstLoad = true;
    public long pageNo = 1L;
    public List<ServiceNoFlowVo> serviceList = new ArrayList<>();

    /**
     * Read from the "selectType" argument and passed only to the adapter as its category; the
     * request does not send it.
     */
    public String selectType;

    @Override
    public void initPresenter() {

    }

    /**
     * 事件监听
     */
    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ActivityDetailBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ActivityDetailBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // A position with no item is ignored; otherwise the detail screen opens for that
                // item's activity id.
                ActivityDetailBean bean = adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                Intent intent = XiaoFeiDetialsActivity.createIntent(getActivity(), bean.getActivityId());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化列表
     */
    @Override
    public void getIntentData() {
        Activity mCon = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mCon));
        adapter = new PayNewCouponsListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setCategory(selectType);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        adapter.setHeaderAndEmpty(true);

        initItemClick();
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
        // initView must run before getIntentData so the adapter receives selectType as its
        // category.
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
        // Before the first successful load, the request comes only from setUserVisibleHint;
        // afterwards every resume refetches the list.
        if (!isFirstLoad){
            loadActivities();
        }
    }

    private void loadActivities() {
        Map<String, Object> map = new HashMap<>();
        // The request asks for activities in states 0, 1 and 3, sent as a list under actStateList,
        // with no page number or page size.
        List<Integer> statList = new ArrayList<>();
        statList.add(0);
        statList.add(1);
        statList.add(3);
        map.put("actStateList", statList);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryUserActivityInfoNew(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ActivityDetailBean>>() {
                    @Override
                    public void onSuccess(List<ActivityDetailBean> bean) {
                        dismissLoading();
                        // The response replaces all rows, so a reload never appends duplicates.
                        adapter.setNewData(bean);
                        isFirstLoad = false;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // A failure only dismisses the progress indicator; the rows stay, and
                        // isFirstLoad stays true if no load has succeeded yet, so the next
                        // visibility retries.
                        dismissLoading();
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
                loadActivities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the type in the arguments under the key that initView reads.
     */
    public static CouponsNewFragment newInstance(String type) {
        CouponsNewFragment fragment = new CouponsNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
