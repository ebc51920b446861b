/*
 * Shows the user's points summary above a paged list of point records. The summary comes from the
 * "mineData" intent extra when present, or else loadMineData fetches it; either way both header
 * texts are filled from the same three values. loadItems fetches pages of 10 driven by pageNo,
 * which the load-more listener increments and the failure callback rolls back. Page 1 replaces the
 * list, and later pages append to it. createIntentWithMineData lets a caller that already has a
 * summary pass it along and skip the summary request.
 */
package com.evlevik.xgh.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.network.api.IntegralApi;
import app.points.IntegralSummary;
import app.points.PageResult;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.adapter.IntegralItemAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IntegralListActivity extends BaseActivity {

    @BindView(R.id.integral_list)
    public RecyclerView recyclerView;
    @BindView(R.id.user_integral)
    public TextView user_integral;
    @BindView(R.id.integral_all)
    public TextView integral_all;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;
    public String name;
    public Unbinder unbinder;
    /**
     * Summary shown in the header, set from the intent extra or from loadMineData's response.
     */
    public IntegralSummary mineData;
    public IntegralItemAdapter itemAdapter;
    public long pageNo = 1;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, mineData stays null and initView fetches the summary instead.
            if (intent.hasExtra("mineData")) {
                mineData = (IntegralSummary) intent.getSerializableExtra("mineData");
            }
        }
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "积分列表");
        showLoading(true);
        if (mineData != null) {
            user_integral.setText("现有积分：" + mineData.getUsableIntegral());
            integral_all.setText("使用 " + mineData.getUsedIntegral() + "  |  获得 " + mineData.getTotalIntegral());
        } else {
            loadMineData();
        }
        // Items load whether or not the summary was passed in. When both requests are running,
        // their callbacks update different views.
        loadItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new IntegralItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so that loadItems asks for the next page; onFail
                // rolls it back on failure.
                pageNo++;
                loadItems();
            }
        }, recyclerView);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_list);
        // Binding must come before initView, which writes to the bound text views and list.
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
     * Fetches the summary for the header. A null response or a closing activity leaves the header
     * as it is, and a failure only gets the base observer's default handling.
     */
    private void loadMineData() {
        Map<String, String> params = new HashMap<>();
        params.put("integralUserParam", null);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchUserList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IntegralSummary>(IntegralListActivity.this) {
                    @Override
                    public void onSuccess(IntegralSummary mdata) {
                        if (isFinishing() || mdata == null) {
                            return;
                        }
                        mineData = mdata;
                        user_integral.setText("现有积分：" + mineData.getUsableIntegral());
                        integral_all.setText("使用 " + mineData.getUsedIntegral() + "  |  获得 " + mineData.getTotalIntegral());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Same paging rule as the page size: a full page of 10 keeps load-more on, and fewer ends it.
     * For 12 records, page 1 returns 10 and page 2 returns 2, which ends load-more.
     */
    private void loadItems() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchAppList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PageResult>(IntegralListActivity.this) {
                    @Override
                    public void onSuccess(PageResult pageResult) {
                        // Hidden before the isFinishing check, so the indicator is dismissed even
                        // when the result is dropped.
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // The empty layout appears only when page 1 is empty. An empty later page
                        // just ends load-more.
                        if (pageResult == null || pageResult.getRecords() == null
                                || pageResult.getRecords().size() <= 0) {
                            if (pageNo == 1) {
                                setEmptyVisible(true);
                            }
                            itemAdapter.loadMoreEnd();
                            return;
                        }

                        setEmptyVisible(false);
                        if (pageNo == 1) {
                            itemAdapter.setNewData(pageResult.getRecords());
                        } else {
                            itemAdapter.addData(pageResult.getRecords());
                        }
                        if (pageResult.getRecords().size() >= 10) {
                            itemAdapter.loadMoreComplete();
                        } else {
                            itemAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // A failed later page undoes the increment so the same page is requested
                        // again. A failure on page 1 leaves the view unchanged.
                        if (pageNo > 1) {
                            pageNo--;
                            itemAdapter.loadMoreFail();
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
     * Passing a summary fills the header at once and skips the loadMineData request.
     */
    public static Intent createIntentWithMineData(Activity activity, IntegralSummary mineData) {
        Intent intent = new Intent(activity, IntegralListActivity.class);
        intent.putExtra("mineData", mineData);
        return intent;
    }

    /**
     * Without the extra, the list screen fetches the summary itself.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IntegralListActivity.class);
        return intent;
    }
}
