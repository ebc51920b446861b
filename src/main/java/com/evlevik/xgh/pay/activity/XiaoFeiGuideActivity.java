/*
 * Lists the activities available to the user in a RecyclerView and opens XiaoFeiDetialsActivity
 * for the tapped item, passing that item's activity id. onCreate binds views, sets the toolbar
 * title, reads the optional "serviceNoId" extra and calls initView. initView sets up the list and
 * starts a single request whose result replaces the adapter data. An empty result, a null result
 * or a failed request shows the error text and image. The back image closes the screen, and
 * onDestroy unbinds the views and cancels requests by key.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.toolbar.ToolbarHelper;
import com.gyf.immersionbar.ImmersionBar;
import pay.bean.ActivityDetailBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.pay.adapter.HnCouponsListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费-活动引导
 */
public class XiaoFeiGuideActivity extends BaseActivity {

    /**
     * Read from the "serviceNoId" extra. The list request takes no arguments, so this value is not
     * sent.
     */
    public String serviceNo = "";
    @BindView(R.id.home_statusBar)
    public View homeStatusBar;           // 状态栏高度view
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    public int count;
    public int index;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    public HnCouponsListAdapter couponsAdapter;
    public boolean loaded;
    public List<Integer> ids;
    public Unbinder unbinder;
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Error text and image. Both are shown together whenever the list request yields no items or
     * fails.
     */
    @BindView(R.id.hnErrorLayoutTv)
    public View hnErrorLayoutTv;
    @BindView(R.id.hnErrorLayoutIv)
    public View hnErrorLayoutIv;

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().hasExtra("serviceNoId")) {
            serviceNo = getIntent().getStringExtra("serviceNoId");
        }
    }

    public final int defaultZero = 0;
    public final int defaultOne = 1;
    public final int defaultMinusOne = -1;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created before loadActivityList, whose callback writes into it. That
        // callback runs on the main thread after initView returns, so setAdapter and
        // bindToRecyclerView still happen first.
        couponsAdapter = new HnCouponsListAdapter();
        loadActivityList();
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.bindToRecyclerView(recyclerView);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ActivityDetailBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ActivityDetailBean, ? extends BaseViewHolder> baseQuickAdapter, View view, int position) {
                ActivityDetailBean dataX = baseQuickAdapter.getItem(position);
                // A null item is ignored, so no detail screen opens without an activity id.
                if(dataX == null) {
                    return;
                }
                Intent intent = XiaoFeiDetialsActivity.createIntent(XiaoFeiGuideActivity.this, dataX.getActivityId());
                startActivity(intent);
            }
        });
    }

    private void loadActivityList() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryUserActivityInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ActivityDetailBean>>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(List<ActivityDetailBean> result) {
                        hideLoading();
                        // The adapter receives the result before the size check, whatever it
                        // holds. The check then toggles the error views: a list of 3 hides them,
                        // and an empty or null list shows them.
                        couponsAdapter.setNewData(result);
                        if(result != null && result.size() > 0) {
                            hnErrorLayoutIv.setVisibility(View.GONE);
                            hnErrorLayoutTv.setVisibility(View.GONE);
                        } else {
                            hnErrorLayoutIv.setVisibility(View.VISIBLE);
                            hnErrorLayoutTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                        // On failure the adapter keeps whatever it held before, and the error
                        // views are made visible over it.
                        hnErrorLayoutIv.setVisibility(View.VISIBLE);
                        hnErrorLayoutTv.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 调整透明状态栏效果
     */
    private void initStatusBar() {
        // Sizes the placeholder view to the status bar height on API 19 and above and collapses it
        // to 0 below that. ImmersionBar then makes the status bar transparent with dark icons.
        ViewGroup.LayoutParams lp = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            lp.height = UiUtil.getStatusBarHeight();
            // One specific device model on API 22 gets a black placeholder background instead.
            if (Build.VERSION.SDK_INT == 22 && DeviceUtil.getBuildModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            lp.height = 0;
        }
        homeStatusBar.setLayoutParams(lp);
        (mImmersionBar = ImmersionBar.with(this)).fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true).init();
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back image simply closes this screen.
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei_guide_layout);
        unbinder = ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the bound fields are set, and before initView starts the
        // list request.
        ToolbarHelper.createToolbarWithTitle(this, "活动列表");
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value);
        // This key matches the one loadActivityList gives its observer.
        instance.cancelRequest(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value);
        instance.cancelRequest("check");
    }

    /**
     * Puts the id under "serviceNoId", the key getIntentData reads.
     */
    public static Intent createIntent(Context context, String serviceNo) {
        Intent intent = new Intent(context, XiaoFeiGuideActivity.class);
        intent.putExtra("serviceNoId", serviceNo);
        return intent;
    }

}
