/*
 * Shows one consumption-coupon activity. It reads the activity id from the launching intent, then
 * fires two independent requests: one for the activity's name, minimum amount, coupon count and
 * state, and one for its usage rules, listed in a RecyclerView. The state from the first request
 * is kept in status and decides what a tap on the coupon button does: claim through submitPay,
 * open the user's coupon list, or nothing. A successful claim, or a tap when already claimed,
 * opens MyCouponsListActivity and closes this screen. ButterKnife binds the views in onCreate
 * before any request starts, and onDestroy unbinds them.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.toolbar.ToolbarHelper;
import pay.bean.ActivityDetailBean;
import pay.bean.NoticeBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.pay.adapter.HnTipsListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费-活动详情
 */
public class XiaoFeiDetialsActivity extends BaseActivity {

    /**
     * Activity id taken from the "serviceNoId" extra. It stays empty if the extra is missing and
     * is then sent as is to all three requests.
     */
    public String serviceNo = "";
    @BindView(R.id.title)
    public TextView title;
    public int count;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.coupons_bt)
    public ImageView couponsBt;
    @BindView(R.id.coupons_type)
    public HnUIRoundButton couponsType;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    public boolean loaded;
    public List<Integer> itemIds;
    public HnTipsListAdapter tipsAdapter;
    public Unbinder unbinder;

    /**
     * Activity state from the last queryActivityInfo response. It is -1 until that response
     * arrives, so taps on the coupon button do nothing before the detail has loaded. States 0 and
     * 3 allow a claim and 2 means claimed. 4 shows the "已抢完" label, and any other value, 1
     * included, shows the "领取中" label.
     */
    public int status = -1;
    public final int statusNone = 0;
    public final int statusAvailable = 1;
    public final int statusInvalid = -1;

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().hasExtra("serviceNoId")) {
            serviceNo = getIntent().getStringExtra("serviceNoId");
        }
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "活动详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the detail request before the adapter exists. The callback is delivered on the
        // main thread after initView returns and never touches tipsAdapter, so this order is
        // harmless.
        loadActivityInfo(serviceNo);
        tipsAdapter = new HnTipsListAdapter();
        recyclerView.setAdapter(tipsAdapter);
        // Must run after setAdapter, because both of its callbacks write into tipsAdapter.
        loadUseRules();
    }



    @OnClick(R.id.coupons_bt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupons_bt:
                // Only states 0 and 3 allow a claim, and only for a logged-in user. A guest is
                // sent to the login route and nothing is requested. Example: status 3 with a
                // logged-in user calls submitPay(serviceNo).
                if (status == 0 || status == 3) {
                    if (!UserInfoManager.isLoggedIn()) {
                        RouteActivityUtil.redirectActivity(this, "login", null);
                        return;
                    }
                    submitPay(serviceNo);
                } else if (status == 2) {//已领取
                    // State 2 means already claimed, so the tap goes straight to the coupon list
                    // and this screen closes. States -1, 1, 4 and any others fall through with no
                    // action.
                    UiUtil.startActivity(this, MyCouponsListActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei_detials_layout);
        // Binding must come before initView, which configures recyclerView and whose callbacks
        // write the bound TextViews. getIntentData must also precede initView so serviceNo is set
        // before the requests read it.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check plus reset keep a second pass from calling unbind again, which the
        // binding rejects with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value);
        instance.cancelRequest("check");
    }

    /**
     * 获取活动信息
     */
    private void loadActivityInfo(String id) {

        showLoading(true);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryActivityInfo(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ActivityDetailBean>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value + "queryActivityInfo") {
                    @Override
                    public void onSuccess(ActivityDetailBean activityDetailBean) {
                        hideLoading();
                        // Drops the response when there is no body or the activity is already
                        // finishing, so views of a closing screen are not updated.
                        if (activityDetailBean == null || isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The label starts hidden and is shown only for state 4 and for states
                        // outside 0, 2 and 3. The button image changes only for state 2.
                        couponsType.setVisibility(View.GONE);
                        title.setText(activityDetailBean.getActName());
                        type.setText(StringUtil.filterZeroAndDot(activityDetailBean.getMinConsumAmt()));
                        // Example: a receivedAmount of 4 sets this line to "元     x4张".
                        time.setText("元     x" + activityDetailBean.getReceivedAmount() + "张");
                        status = activityDetailBean.getActState();
                        String text = "";
                        if (status == statusNone) {
                            // 不显示状态
                        } else if (status == 2) { //已领取
                            couponsBt.setImageResource(R.drawable.xiaofei_bt2);
                        } else if (status == 3) {
                            // 不显示状态
                        } else if (status == 4) {
                            couponsType.setVisibility(View.VISIBLE);
                            text = "已抢完";
                        } else {
                            couponsType.setVisibility(View.VISIBLE);
                            text = "领取中";
                        }
                        // For states 0, 2 and 3 the text stays empty, which clears any earlier
                        // label while the view is hidden.
                        couponsType.setText(text);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the launch intent under the same "serviceNoId" key that getIntentData reads.
     */
    public static Intent createIntent(Context context, String serviceNo) {
        Intent intent = new Intent(context, XiaoFeiDetialsActivity.class);
        intent.putExtra("serviceNoId", serviceNo);
        return intent;
    }

    /**
     * 领取活动优惠券
     */
    private void submitPay(String actId) {
        Map<String, Object> map = new HashMap<>();
        map.put("actId", actId);
        // The claim request carries the activity id and a fixed state of 1.
        map.put("state", 1);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .addPay(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value + "233") {
                    @Override
                    public void onSuccess(String activityDetailBean) {
                        // Set before the isFinishing check, so the in-memory state records the
                        // claim even if the screen is already closing.
                        status = 2;
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        couponsBt.setImageResource(R.drawable.xiaofei_bt2);

                        // After a successful claim the user lands on the coupon list, and this
                        // detail screen is removed from the back stack.
                        UiUtil.startActivity(XiaoFeiDetialsActivity.this, MyCouponsListActivity.class);
                        finish();

                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                    }
                });
    }

    /**
     * Holds the default rules that loadUseRules builds when its request fails. Entries are
     * appended to it, and this same list is handed to the adapter.
     */
    public List<NoticeBean> ruleList = new ArrayList<>();

    private void loadUseRules() {
        Map<String, Object> map = new HashMap<>();
        map.put("actId", serviceNo);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryUseRules(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<NoticeBean>>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value + "123") {
                    @Override
                    public void onSuccess(List<NoticeBean> tipsList) {
                        // A null list leaves the adapter as it was. It does not trigger the
                        // default rules, which appear only when the request fails.
                        if (tipsList == null) {
                            return;
                        }
                        tipsAdapter.setNewData(tipsList);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // 请求失败时显示默认规则
                        NoticeBean data2 = new NoticeBean();
                        data2.content = "2023年3月4日00:00:00至2023年10月30日00:00:00票券承兑时间:获券日起至2023年10月30日00:00:00，逾期无效。";
                        data2.title = "一、领券时间：";

                        NoticeBean data4 = new NoticeBean();
                        data4.content = "湖南地区受理银联二维码商户。";
                        data4.title = "二、活动范围：";

                        NoticeBean data5 = new NoticeBean();
                        data5.content = "湖南银联工会用户免费领取共计4张优惠券。单用户整个活动期间累计可领取4张，每次结账可使用多张优惠券。";
                        data5.title = "三、活动内容：";
                        // The three fixed entries, titled one to three (claim period, scope,
                        // content), are added and shown in that order.
                        ruleList.add(data2);
                        ruleList.add(data4);
                        ruleList.add(data5);
                        tipsAdapter.setNewData(ruleList);
                    }
                });
    }
}
