/*
 * Shows the details of one bill, either from a record passed in the launching intent or by
 * fetching it by order number. getIntentData reads the "bill" extra and the "ordId" extra.
 * initView then binds the record straight away if it is present; otherwise it calls loadBill,
 * which queries QrcApi on the request thread pool and delivers the result on the main thread. Both
 * paths end in bindBillViews, which fills the bound views from the shared bill field.
 */
package com.evlevik.xgh.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pay.bean.PageResult;
import app.api.service.QrcApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MyBillDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bill) public TextView titleBill;

    @BindView(R.id.order_price) public TextView orderPrice;
    @BindView(R.id.order_full_price) public TextView fullPrice;
    @BindView(R.id.order_coupon) public View orderCoupon;
    @BindView(R.id.order_coupon_price) public TextView couponPrice;

    @BindView(R.id.order_name) public TextView orderName;
    @BindView(R.id.order_time) public TextView orderTime;
    @BindView(R.id.pay_type) public TextView payType;
    @BindView(R.id.order_num) public TextView orderNum;

    public Unbinder binder;
    /**
     * This default is replaced in getIntentData whenever an intent exists. getSerializableExtra
     * gives null when the "bill" extra is absent, and that null is what makes initView fetch the
     * record.
     */
    public PageResult.OrderRecord bill = new PageResult.OrderRecord();
    public String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        // Binding must come before initView, because bindBillViews writes to these view fields.
        binder = ButterKnife.bind(this);
        // The intent must be read before initView, because initView branches on whether bill was
        // supplied.
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            bill = (PageResult.OrderRecord) intent.getSerializableExtra("bill");
            orderNo = intent.getStringExtra("ordId");


        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "账单");
        // A null bill means the screen was opened through createIntentByOrderNo, so only orderNo
        // is known.
        if(bill == null){
            loadBill();
        }else{
            bindBillViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }
    }

    /**
     * Requires bill to be non-null. Example: payAmt "12.50" shows as "-￥12.50", and
     * origTxnAmt "15" shows as "￥15".
     */
    private void bindBillViews() {
        payType.setText(StringUtil.getString(bill.getType()));
        titleBill.setText(bill.getMerName());
        orderPrice.setText("-￥" + bill.getPayAmt());
        fullPrice.setText("￥" +bill.getOrigTxnAmt());
        orderName.setText(bill.getMerName());
        orderTime.setText(bill.getCreateTime());
        orderNum.setText(StringUtil.getString(bill.getOrderNo()));
        // 仅在有优惠金额时显示优惠栏
        if(!StringUtil.isEmpty(bill.getDiscountAmt())){
            if(StringUtil.toDouble(bill.getDiscountAmt()) > 0){
                orderCoupon.setVisibility(View.VISIBLE);
                couponPrice.setText("-￥" + bill.getDiscountAmt() );

            }else{
                orderCoupon.setVisibility(View.GONE);
            }
        }else{
            orderCoupon.setVisibility(View.GONE);
        }

    }


    /**
     * The record is stored under "bill", the key getIntentData reads back and casts to
     * OrderRecord.
     */
    public static Intent createIntent(Activity activity, PageResult.OrderRecord bill) {
        Intent intent = new Intent(activity, MyBillDetailsActivity.class);
        intent.putExtra("bill", bill);
        return intent;
    }

    /**
     * Only "ordId" is set, so "bill" is absent and the details screen fetches the record itself.
     */
    public static Intent createIntentByOrderNo(Context context, String orderNo) {
        Intent intent = new Intent(context, MyBillDetailsActivity.class);
        intent.putExtra("ordId", orderNo);
        return intent;
    }

    public void loadBill() {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .queryBillDetail(params)
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PageResult.OrderRecord>(this) {
                    @Override
                    public void onSuccess(PageResult.OrderRecord data) {
                        hideLoading();
                        // The spinner is hidden before this check, so it is cleared even when the
                        // result is discarded. A null result leaves the views unfilled.
                        if (isFinishing() || data == null) {
                            return;
                        }
                        bill = data;
                        bindBillViews();
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        super.onFail(errCode, message);
                        // On failure, bill stays null and the views keep their layout defaults.
                        hideLoading();
                    }
                });
    }

}
