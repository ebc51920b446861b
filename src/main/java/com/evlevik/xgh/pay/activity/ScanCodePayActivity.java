/*
 * Payment screen for an order handed over by ScanActivity: it shows the payee name and any preset
 * amount, and takes the amount from an on-screen keypad while the system keyboard is held back.
 * Pressing pay writes the amount into the order. It then fetches the card list and coupon list in
 * parallel and opens PayDetailFragment with both lists and the order. EmptyBean events from
 * EventBus refresh that fragment, and its success callback finishes this screen.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.service.QrcApi;
import pay.bean.CouponBean;
import pay.bean.EmptyBean;
import pay.bean.PayCardBean;
import pay.bean.PayOptionsBean;
import pay.bean.TransactionInfo;
import app.client.core.utils.helper.AmountInputHelper;
import app.home.cache.SchedulerTransformers;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.dialog.PayDetailFragment;
import com.evlevik.xgh.widget.KeyboardScanLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码付款页
 */
public class ScanCodePayActivity extends BaseActivity {

    /**
     * Read from the "orderData" intent extra in getIntentData; the pay key writes the typed amount
     * into it, so the fragment sees the amount the user entered.
     */
    public TransactionInfo orderData;
    public PayDetailFragment payDetailFragment;
    /**
     * Allocated once and handed to every PayDetailFragment this screen opens.
     */
    public PayOptionsBean payOptions = new PayOptionsBean();
    public String orderNo;
    @BindView(R.id.edt_pay_amt)
    public EditText edtPayAmt;
    @BindView(R.id.keyboard_amt)
    public KeyboardScanLayout keyboardAmt;

    /**
     * Holds the subscription of the latest pay-detail request, which onDestroy disposes.
     */
    public Disposable disposable;

    @BindView(R.id.shop_name)
    public TextView shopName;
    public Unbinder unbinder;

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            orderData = (TransactionInfo) getIntent().getSerializableExtra("orderData");
        }
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(ScanCodePayActivity.this, "付款");
        disableSoftKeyboard(edtPayAmt);
        if (orderData != null) {
            // The payee name is read without a null check; ScanActivity only opens this screen for
            // an order that has payee info.
            shopName.setText(orderData.getPayeeInfo().getName());
            if (!StringUtil.isEmpty(orderData.getTxnAmt())) {
                edtPayAmt.setText(orderData.getTxnAmt());
            }
        }
        addAmountWatcher();
        // Keys arrive as strings: "delete" drops the last character, "pay" submits, and any other
        // value is appended. For example, "12.5" followed by delete gives "12.", and then "3"
        // gives "12.3".
        keyboardAmt.setOnClickKeyboardListener(new KeyboardScanLayout.KeyListener() {
            @Override
            public void onKey(int position, String number) {
                if (number == null) {
                    return;
                }
                if (number.equals("delete")) {
                    String amt = edtPayAmt.getText().toString();
                    if (amt.length() > 0) {
                        edtPayAmt.setText(amt.substring(0, amt.length() - 1));
                    }
                } else if (number.equals("pay")) {
                    // An empty amount stops the submit with a toast, so no request is sent and
                    // orderData keeps its previous amount.
                    if (StringUtil.isEmpty(edtPayAmt.getText().toString())) {
                        UiUtil.toast("请输入金额");
                        return;
                    }
                    orderData.setTxnAmt(edtPayAmt.getText().toString());
                    loadPayDetail();
                } else {
                    edtPayAmt.append(number);
                }
            }
        });
    }

    private void addAmountWatcher() {
        edtPayAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is passed to AmountInputHelper.checkAmount with the live text.
                AmountInputHelper.checkAmount(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Moves the cursor to the end after each change, including the setText done by the
                // delete key, so it sits where the keypad appends the next character.
                edtPayAmt.setSelection(s.length());
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        unbinder = ButterKnife.bind(ScanCodePayActivity.this);
        EventManager.register(this);
        // getIntentData must run before initView, which reads orderData; both follow
        // ButterKnife.bind, which fills the views initView uses.
        getIntentData();
        initView();
        initPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Refreshes the pay detail dialog when an EmptyBean is posted; before the first successful
     * load the field is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyBean payResultBean) {
        if (payDetailFragment != null) {
            payDetailFragment.refresh();
        }
    }

    public void disableSoftKeyboard(EditText editText) {
        // Keeps the cursor visible even though no soft keyboard appears, so the user sees where
        // keypad input lands.
        editText.setCursorVisible(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the public setter stops focus from raising the soft keyboard. Older
            // versions try two method names by reflection, and any failure is swallowed, so that
            // version keeps its default behaviour.
            editText.setShowSoftInputOnFocus(false);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {

            }

            try {
                setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Puts the order in a Serializable extra under "orderData", the same key getIntentData reads.
     */
    public static Intent createIntent(Context context, TransactionInfo orderInfoBean) {
        Intent intent = new Intent(context, ScanCodePayActivity.class);
        intent.putExtra("orderData", orderInfoBean);
        return intent;
    }

    /**
     * Asks getAppList for the card list with isCheck set to false.
     */
    public Observable<BaseHttpResult<List<PayCardBean>>> queryCheckedOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("isCheck", false);
        return RequestManager.getInstance()
                .createRequestService(QrcApi.class)
                .getAppList(params);
    }

    /**
     * Requests coupons with state "1", first page only, up to 50 items.
     */
    public Observable<BaseHttpResult<List<CouponBean>>> queryCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("state", "1");
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        return RequestManager.getInstance()
                .createRequestService(QrcApi.class)
                .getCouponList(params);
    }

    public void loadPayDetail() {
        // Loading is shown before the two requests and cleared in both the success and the error
        // consumer.
        showLoading(true);
        // zip waits for one reply from each request and combines them; if either request fails,
        // the chain goes to the error consumer and no fragment is shown.
        Observable<PayOptionsBean> o = Observable.zip(queryCheckedOrders(), queryCouponList(), new io.reactivex.functions.BiFunction<BaseHttpResult<List<PayCardBean>>, BaseHttpResult<List<CouponBean>>, PayOptionsBean>() {
            @Override
            public PayOptionsBean apply(BaseHttpResult<List<PayCardBean>> cardListResult, BaseHttpResult<List<CouponBean>> couponResult) throws Exception {
                // payOptions is a single field reused on every "pay" press, so each press
                // overwrites its scan data, card list and coupons.
                payOptions.setScanData(orderData);
                payOptions.setBankBeanList(cardListResult.getResult());
                payOptions.setCouponBeanList(couponResult.getResult());
                return payOptions;
            }
        });

        disposable = o.subscribeOn(Schedulers.io())
                .compose(SchedulerTransformers.requestToMainTransformer())
                .subscribe(new Consumer<PayOptionsBean>() {
                    @Override
                    public void accept(PayOptionsBean payOptions) throws Exception {
                        if (payOptions == null) {
                            UiUtil.toast("信息获取失败，请稍后再试");
                            return;
                        }
                        hideLoading();
                        // A new fragment is created for each successful load and stored for
                        // onEvent; its success callback finishes this screen.
                        payDetailFragment = PayDetailFragment.newInstance(new PayDetailFragment.PayResultCallback() {
                            @Override
                            public void onPaySuccess() {
                                finish();
                            }
                        }, payOptions);
                        payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                    }
                });
    }
}
