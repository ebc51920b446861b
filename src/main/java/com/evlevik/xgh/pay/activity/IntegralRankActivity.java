/*
 * Loads the points ranking once, when the activity is created, and shows it. onCreate sets the
 * layout, initView finds the views and attaches an IntegralRankAdapter, and initPresenter fetches
 * the data on the request thread pool and delivers it on the main thread. A success fills in the
 * user's own points and place and hands the list to the adapter. A failure only hides the loader
 * after the base observer's handling.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.IntegralApi;
import app.toolbar.ToolbarHelper;
import pay.bean.IntegralRankBean;

import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.adapter.IntegralRankAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分排行榜: the user's own points and place, and the top list from IntegralApi.fetchIntegralTop.
 */
public class IntegralRankActivity extends BaseActivity {

    public TextView myIntegral;
    public TextView myRank;
    public RecyclerView rankList;
    public IntegralRankAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, IntegralRankActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rank);
        // initView must run before initPresenter, because the request callback writes into views
        // and the adapter that initView creates.
        getIntentData();
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "积分排行榜");
        myIntegral = findViewById(R.id.rank_my_integral);
        myRank = findViewById(R.id.rank_my_top);
        rankList = findViewById(R.id.rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralRankAdapter();
        rankList.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // The loader is hidden on both the success path and the failure path.
        showLoading(true);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchIntegralTop()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IntegralRankBean>(this) {
                    @Override
                    public void onSuccess(IntegralRankBean result) {
                        hideLoading();
                        // A finishing activity or a null body leaves the screen unchanged; the
                        // loader has already been hidden by this point.
                        if (isFinishing() || result == null) {
                            return;
                        }
                        myIntegral.setText(String.valueOf(result.getIntegralValue()));
                        myRank.setText(String.valueOf(result.getUserTop()));
                        // setNewData replaces the adapter's whole list with the returned users.
                        adapter.setNewData(result.getUserVoList());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                    }
                });
    }
}
