/*
 * Shows a paged list of coupons that can be bought with points, and lets the user exchange one.
 * initView sets up the list and adapter and starts loading page one. The load-more listener
 * increments pageNo and calls loadCoupons, whose callback replaces or appends records and tells
 * the adapter whether more pages remain. Tapping a child view of a row opens a confirmation
 * dialog; confirming calls exchange, which on success resets pageNo to 1 and reloads. pageNo is
 * shared by the listener, loadCoupons and both of its callbacks.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.network.api.IntegralApi;
import app.dialog.IntegralDialog2;
import app.toolbar.ToolbarHelper;
import pay.bean.ActivityPageResult;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.adapter.IntegralCouponsAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IntegralExchangeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;
    public String name;
    public Unbinder unbinder;
    public IntegralCouponsAdapter couponsAdapter;
    /**
     * Page to request next, starting at 1. Page 1 replaces the list contents, and any later page
     * appends to them.
     */
    public long pageNo = 1;

    @Override
    public void getIntentData() {
        getIntent();
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "积分兑换消费券");
        // The loading indicator is hidden in either callback of the first loadCoupons request.
        showLoading(true);
        // The request is asynchronous and its result is delivered on the main thread after
        // initView returns, so couponsAdapter is already assigned when the callback runs.
        loadCoupons();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponsAdapter = new IntegralCouponsAdapter();
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so that loadCoupons asks for the next page;
                // onFail rolls it back if the request fails.
                pageNo++;
                loadCoupons();
            }
        }, recyclerView);
        couponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ActivityPageResult.ActivityBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ActivityPageResult.ActivityBean, ? extends BaseViewHolder> adapter, View view, int position) {
                final ActivityPageResult.ActivityBean bean = adapter.getItem(position);
                // A null item gives nothing to exchange, so no dialog is shown.
                if (bean == null) {
                    return;
                }
                IntegralDialog2 dialog2 = new IntegralDialog2(
                        IntegralExchangeActivity.this,
                        bean.getFullReduceAmt(),
                        StringUtil.getString(bean.getIntegralNum()));
                dialog2.setCallback(new IntegralDialog2.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        exchange(bean.getActId(), bean.getOrgId());
                    }
                });
                // Avoids showing a dialog over an activity that is closing.
                if (!isFinishing()) {
                    dialog2.show();
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_nofresh_empty);
        // Binding must come before initView, which uses the bound recyclerView and hnErrorLayout.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Requests page pageNo with a page size of 10, and that size also decides when the list ends.
     * For 23 records, pages 1 and 2 return 10 each and keep load-more on, and page 3 returns 3 and
     * ends it.
     */
    private void loadCoupons() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchExchangeVolume(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ActivityPageResult>(IntegralExchangeActivity.this) {
                    @Override
                    public void onSuccess(ActivityPageResult pageResult) {
                        // Runs before the isFinishing check, so the indicator is dismissed even
                        // when the result is dropped.
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // An empty or null result shows the empty layout only on page 1. A later
                        // page just stops load-more and keeps the records already shown.
                        if (pageResult == null || pageResult.getRecords() == null
                                || pageResult.getRecords().size() <= 0) {
                            if (pageNo == 1) {
                                setEmptyVisible(true);
                            }
                            couponsAdapter.loadMoreEnd();
                            return;
                        }

                        setEmptyVisible(false);
                        // Replacing the data on page 1 is what refreshes the list after an
                        // exchange resets pageNo.
                        if (pageNo == 1) {
                            couponsAdapter.setNewData(pageResult.getRecords());
                        } else {
                            couponsAdapter.addData(pageResult.getRecords());
                        }
                        if (pageResult.getRecords().size() >= 10) {
                            couponsAdapter.loadMoreComplete();
                        } else {
                            couponsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // A failed later page undoes the increment, so the next load-more asks for
                        // the same page again. A failure on page 1 leaves the view unchanged.
                        if (pageNo > 1) {
                            pageNo--;
                            couponsAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Shows exactly one of the empty/error layout and the list.
     */
    public void setEmptyVisible(boolean state) {
        hnErrorLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the chosen row's actId and orgId. On success the loading indicator stays up until the
     * reload through loadCoupons hides it.
     */
    private void exchange(String actId, String orgId) {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("actId", actId);
        params.put("orgId", orgId);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .saveExchangeVolume(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(IntegralExchangeActivity.this) {
                    @Override
                    public void onSuccess(String pageResult) {
                        if (isFinishing()) {
                            return;
                        }
                        // Resetting to page 1 makes the reload replace the old list instead of
                        // appending to it.
                        pageNo = 1;
                        loadCoupons();
                        UiUtil.toast("恭喜您 消费券兑换成功！请在消费券列表查看");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // On failure only the indicator is hidden, and the list stays as it was.
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                    }
                });
    }

    /**
     * The intent carries no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IntegralExchangeActivity.class);
        return intent;
    }
}
