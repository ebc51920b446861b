/*
 * Shows a bottom-sheet payment dialog that lets the user pick a bound bank card and optional
 * consumption coupons, then confirm payment. The caller supplies a PayOptionsBean and a
 * PayResultCallback through newInstance before the dialog is shown; onCreateDialog sizes the
 * window, then initViews finds views, wires one shared click listener and calls bindData to fill
 * the summary and both lists from that bean. One layout holds two swappable panels, the payment
 * summary and a selection panel whose list depends on selectedWay. Leaving the coupon panel asks
 * the server for the discounted amount, and confirming hands the card, coupons and order data to a
 * password dialog whose result opens the success screen and fires the callback.
 */
package com.evlevik.xgh.pay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.service.QrcApi;
import pay.bean.CouponBean;
import pay.bean.PayBean;
import pay.bean.PayCardBean;
import pay.bean.PayOptionsBean;
import pay.bean.TransactionInfo;
import app.api.model.ActionHandler;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.activity.AddBankActivity;
import com.evlevik.xgh.pay.activity.PaySetPwdActivity;
import com.evlevik.xgh.pay.activity.PaySuccessActivity;
import com.evlevik.xgh.pay.adapter.PayListAdapter;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment dialog fragment; its state lives in public fields that the click listener, back-key
 * handler, adapters and network callbacks all read and write on the main thread.
 */
public class PayDetailFragment extends DialogFragment {
    public RelativeLayout payWayButton;// 支付方式按钮
    public RelativeLayout couponWayButton;// 消费券选择按钮
    public Button confirmButton; // 确认支付按钮
    public ImageView closeOneButton;// 关闭按钮
    public View footerView;// 添加银行卡
    public View closeTwoView;// 关闭按钮
    public RecyclerView payListView;// 银行卡列表
    public RecyclerView couponListView;// 消费券列表
    public RelativeLayout payDetailLayout;// 支付详情
    public LinearLayout payWayContainer;// 支付方式选择
    public LinearLayout linearLayout;
    public PayListAdapter payListAdapter;// 列表适配
    public PayCouponAdapter couponAdapter;// 消费券列表适配
    public TextView shopNameView;// 支付给商家方
    public TextView priceView;// 支付固定金额
    public TextView payBankView;// 选中银行列表
    public TextView selectTitleView;// 选择页标题
    public TextView selectDelView;// 清空已选消费券控件
    public TextView selectCouponView;// 消费券

    public String selectedId;// 选中的银行卡ID

    public String price;//商品价格

    public PayResultCallback callback;// 支付结果回调

    /**
     * Abstract with a no-op body so callers override only what they need; onPaySuccess runs after
     * the password step reports a result and the success screen has been started.
     */
    public static abstract class PayResultCallback {
        /**
         * 支付成功回调
         */
        public void onPaySuccess() {
        }
    }

    /**
     * Filled and emptied only by toggleCoupon, in tap order; confirming sends these coupons and
     * the discount request sends their amounts.
     */
    public List<CouponBean> selectedCoupons = new ArrayList<>();//选中的优惠券
    public List<PayCardBean> bankCards = new ArrayList<>();// 绑定的银行卡列表
    /**
     * Same list object as payInfo's coupon list once bindData runs; its check flags drive both the
     * row icons and the running total in toggleCoupon.
     */
    public List<CouponBean> coupons;// 消费券列表
    /**
     * 1 means the selection panel shows bank cards, 2 means it shows coupons; only 2 triggers a
     * price recalculation when the panel closes.
     */
    public int selectedWay = 1;// 支付方式
    /**
     * Replaced by setPayInfo; it must hold scan data before the dialog is created, because
     * bindData reads it during initViews and fills nothing when it is null.
     */
    public PayOptionsBean payInfo = new PayOptionsBean();

    /**
     * Single listener for the two panel-switch rows, the clear-coupons text, both close controls
     * and the confirm button, branching on view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Animations are loaded on every click, so each transition starts from a fresh
            // Animation instance.
            final Animation left2left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left);// 定义动画
            final Animation right2left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_left);// 定义动画
            final Animation left2right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
            final Animation left2left_in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_left_in);// 定义动画

            switch (v.getId()) {
                // Slides the summary out and the selection panel in, showing only the card list
                // and hiding the clear-coupons control, which applies to coupons only.
                case R.id.re_pay_way://选择银行卡
                    selectedWay = 1;
                    payDetailLayout.startAnimation(left2left);
                    payDetailLayout.setVisibility(View.GONE);
                    payWayContainer.startAnimation(right2left);
                    payWayContainer.setVisibility(View.VISIBLE);  // 改变内容视图
                    couponListView.setVisibility(View.GONE);
                    payListView.setVisibility(View.VISIBLE);
                    selectTitleView.setText("请选择银行卡");
                    selectDelView.setVisibility(View.GONE);
                    break;
                // Same transition as the card branch, but shows the coupon list and the
                // clear-coupons control.
                case R.id.re_coupon_way://选择优惠券
                    selectedWay = 2;
                    payDetailLayout.startAnimation(left2left);
                    payDetailLayout.setVisibility(View.GONE);
                    payWayContainer.startAnimation(right2left);
                    payWayContainer.setVisibility(View.VISIBLE);  // 改变内容视图
                    couponListView.setVisibility(View.VISIBLE);
                    payListView.setVisibility(View.GONE);
                    selectTitleView.setText("请选择消费券");
                    selectDelView.setVisibility(View.VISIBLE);
                    break;
                case R.id.select_del: //清空已选择的消费券
                    // Unticks every selected coupon before closing the dialog; the selectedCoupons
                    // list itself is left as it is.
                    if (selectedCoupons != null && selectedCoupons.size() > 0) {// 为退出准备
                        for (CouponBean bean : selectedCoupons) {
                            bean.setCheck(false);
                        }
                    }
                    getDialog().dismiss();
                    break;
                case R.id.close_one:// 退出
                    getDialog().dismiss();
                    break;
                // Returns to the summary; in coupon mode the payable amount is recomputed from the
                // current selection, and the back key repeats this same logic.
                case R.id.close_two:// 退出选择方式
                    payWayContainer.startAnimation(left2right);
                    payWayContainer.setVisibility(View.GONE);  // 改变内容视图
                    payDetailLayout.setVisibility(View.VISIBLE);
                    if (selectedWay == 2) {// 支付券支付
                        if (selectedCoupons != null && selectedCoupons.size() > 0) {
                            // Holds each selected coupon's full-reduce amount rather than its id;
                            // the server works out the deduction from these amounts and the
                            // original price.
                            List<String> money = new ArrayList<>();// 支付券个数
                            for (CouponBean bean : selectedCoupons) {
                                money.add(bean.getFullReduceAmt());
                            }
                            requestCouponDiscount(money);
                        } else {
                            // With no coupon chosen the payable amount reverts to the original
                            // price, undoing any earlier discount written into the scan data.
                            payInfo.getScanData().setTxnAmt(price);
                            priceView.setText(price);
                            selectCouponView.setText((coupons != null ? coupons.size() : 0) + "个消费券");
                        }
                    }
                    break;
                case R.id.btn_confirm_pay:// 确认支付
                    // The order's scan data carries the payable amount, which may already be
                    // discounted, while the original price is sent separately so both figures
                    // reach the password step.
                    PayBean payBean = new PayBean();
                    payBean.setOlderPrice(price);
                    payBean.setScanData(payInfo.getScanData());
                    payBean.setBankId(selectedId);
                    // 递减的消费券列表
                    List<String> couponBeanList = new ArrayList<>();
                    List<String> couponPriceList = new ArrayList<>();
                    // Coupon ids and amounts are added as two parallel lists in the same order;
                    // when nothing is selected neither list is set on the bean.
                    if (selectedCoupons != null && selectedCoupons.size() > 0) {
                        for (CouponBean bean : selectedCoupons) {
                            couponBeanList.add(bean.getId());
                            couponPriceList.add(bean.getFullReduceAmt());
                        }
                        payBean.setCouponBeanList(couponBeanList);
                        payBean.setCouponPriceList(couponPriceList);
                    }

                    // The password dialog performs the payment; its ActionHandler receives the
                    // result name and entity, which are forwarded unchanged to the success screen.
                    VerifyPayPasswordDialogFragment passwordDialog = VerifyPayPasswordDialogFragment
                            .newInstance(getClass().getSimpleName(), payBean, new ActionHandler() {
                                @Override
                                public void onResult(String name, String entity) {
                                    // Skips everything if the fragment has been detached by the
                                    // time the result arrives, since starting an activity needs a
                                    // host.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    startActivity(PaySuccessActivity.createIntent(getActivity(), name, entity));
                                    getDialog().dismiss();
                                    if (callback != null) {
                                        callback.onPaySuccess();
                                    }
                                }
                            });

                    // The cast assumes the host activity is a BaseActivity; the password sheet
                    // cannot be cancelled, so it closes only through its own flow.
                    CustomPayBottomDialog.Builder.with(passwordDialog).setTitle("输入支付密码").setCancelable(false).build().show((BaseActivity) getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog instead of using a fragment layout, so all views are looked up on
        // the dialog in initViews.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_detail);

        // 获取Dialog的Window
        Window window = dialog.getWindow();
        // 设置弹窗出现的动画
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Pins the sheet to the bottom at full width and a fixed 500dp height; for example on a
        // density-2.0 screen UiUtil.dip2px would presumably return about 1000 pixels.
        layoutParams.height = UiUtil.dip2px(500.0F);
        window.setAttributes(layoutParams);

        initViews(dialog);

        return dialog;
    }

    private void initViews(final Dialog dialog) {
        // Tapping outside must not close the sheet, so the only exits are the close controls, the
        // clear-coupons control, payment success and the back key.
        dialog.setCanceledOnTouchOutside(false);
        payWayButton = dialog.findViewById(R.id.re_pay_way);
        payDetailLayout = dialog.findViewById(R.id.re_pay_detail);
        payWayContainer = dialog.findViewById(R.id.lin_pay_way);
        couponWayButton = dialog.findViewById(R.id.re_coupon_way);
        payListView = dialog.findViewById(R.id.recyclerview_id);
        couponListView = dialog.findViewById(R.id.recyclerview_coupon);
        confirmButton = dialog.findViewById(R.id.btn_confirm_pay);
        closeOneButton = dialog.findViewById(R.id.close_one);
        closeTwoView = dialog.findViewById(R.id.close_two);
        shopNameView = dialog.findViewById(R.id.dialog_shop_name);
        priceView = dialog.findViewById(R.id.dialog_price);
        payBankView = dialog.findViewById(R.id.dialog_pay_bank);
        selectTitleView = dialog.findViewById(R.id.select_title);
        selectDelView = dialog.findViewById(R.id.select_del);
        selectCouponView = dialog.findViewById(R.id.select_coupon);

        payWayButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        closeOneButton.setOnClickListener(clickListener);
        closeTwoView.setOnClickListener(clickListener);
        couponWayButton.setOnClickListener(clickListener);
        selectDelView.setOnClickListener(clickListener);

        couponListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        couponListView.setHasFixedSize(true);
        payListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        payListView.setHasFixedSize(true);
        // The add-card footer is inflated once here and attached to the card adapter in bindData
        // only when cards exist at bind time.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_add_bank, null);

        // Back press first leaves the selection panel, and only a second press reaches the default
        // dismiss behaviour.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
                boolean result = false;
                // Reacting to ACTION_DOWN alone keeps one press from running the transition twice,
                // once for down and once for up.
                if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returns true only when the selection panel was open, so the key is consumed;
                    // otherwise false leaves the dialog's default handling in place.
                    if (payWayContainer.getVisibility() == View.VISIBLE) {// 为退出准备
                        final Animation left2right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
                        payWayContainer.startAnimation(left2right);
                        payWayContainer.setVisibility(View.GONE);  // 改变内容视图
                        payDetailLayout.setVisibility(View.VISIBLE);
                        if (selectedWay == 2) {// 支付券支付
                            if (selectedCoupons != null && selectedCoupons.size() > 0) {
                                List<String> money = new ArrayList<>();// 支付券个数
                                for (CouponBean bean : selectedCoupons) {
                                    money.add(bean.getFullReduceAmt());
                                }
                                requestCouponDiscount(money);
                            } else {
                                payInfo.getScanData().setTxnAmt(price);
                                priceView.setText(price);
                                // Mirrors the close_two branch, but labels the count with a
                                // different measure word than that branch uses.
                                selectCouponView.setText((coupons != null ? coupons.size() : 0) + "张消费券");
                            }
                        }
                        result = true;
                    }
                }
                return result;
            }
        });
        // Must run after every findViewById above, because bindData writes straight into these
        // views.
        bindData();
    }

    /**
     * 设置支付券数据
     */
    private void bindData() {
        // Everything below depends on scan data being present; without it the dialog shows the
        // layout with no shop, price or lists.
        if (payInfo != null && payInfo.getScanData() != null) {

            TransactionInfo scanData = payInfo.getScanData();// 订单详情
            bankCards = payInfo.getBankBeanList();// 绑定的银行卡
            coupons = payInfo.getCouponBeanList();// 绑定的支付券

            shopNameView.setText("付款给商家-" + scanData.getPayeeInfo().getName());// 商家名称
            // The amount as it stands at binding becomes the original price used for coupon
            // limits, discount requests and resets, while later discounts go only into the scan
            // data.
            price = scanData.getTxnAmt();// 获取支付金额
            priceView.setText(scanData.getTxnAmt());// 支付金额

            // Pre-selects the first card so a bank id exists even if the user never opens the card
            // list.
            if (bankCards != null && bankCards.size() > 0) {// 支付银行卡
                PayCardBean payCardBean = bankCards.get(0);
                selectedId = payCardBean.getId();// 传递到后台订单支付ID
                payCardBean.setCheck(true);// 选中第一项
                // Masked account numbers show only their visible digits, for example "**** 1234"
                // becomes "Card(1234)"; unmasked or empty numbers show just the card name.
                if (!StringUtil.isEmpty(payCardBean.getAccNo()) && payCardBean.getAccNo().contains("*")) {
                    String acc = payCardBean.getAccNo().replace("*", "").trim();
                    payBankView.setText(payCardBean.getPayCardName() + "(" + acc + ")");
                } else {
                    payBankView.setText(payCardBean.getPayCardName());
                }
                payListAdapter = new PayListAdapter();
                payListView.setAdapter(payListAdapter);
                payListAdapter.setNewData(bankCards);// 填充数据列表
                // Guards against adding the footer twice if the adapter already carries one.
                if (payListAdapter.getFooterLayoutCount() == 0) {
                    payListAdapter.addFooterView(footerView);//footer空布局
                }
                if (footerView != null) {
                    footerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A user with no payment password set is sent to set one first, shown
                            // by the extra 1; otherwise, or when no user is logged in, the
                            // add-card screen opens.
                            UserBean userBean = UserInfoManager.getCurrentUser();
                            if (userBean != null && !userBean.isPwd()) {
                                startActivity(PaySetPwdActivity.createIntent(getActivity(), 1));
                            } else {
                                UiUtil.startActivity(getActivity(), AddBankActivity.class);
                            }
                        }
                    });
                }
                // Selecting a card closes the panel right away and keeps exactly one card checked,
                // the tapped one, updating selectedId and the summary label.
                payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PayCardBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<PayCardBean, ? extends BaseViewHolder> adapter, View view, int position) {
                        final Animation left2right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
                        payWayContainer.startAnimation(left2right);
                        payWayContainer.setVisibility(View.GONE);  // 改变内容视图
                        payDetailLayout.setVisibility(View.VISIBLE);
                        // Walks the whole list rather than only the old and new rows, so any stale
                        // check flag is cleared.
                        for (int i = 0; i < bankCards.size(); i++) {
                            if (position == i) {// 选中此项
                                PayCardBean bean = bankCards.get(i);
                                selectedId = bean.getId();// 传递到后台订单支付ID
                                bankCards.get(i).setCheck(true);
                                if (!StringUtil.isEmpty(bean.getAccNo()) && bean.getAccNo().contains("*")) {
                                    String acc = bean.getAccNo().replace("*", "").trim();
                                    payBankView.setText(bean.getPayCardName() + "(" + acc + ")");
                                } else {
                                    payBankView.setText(bean.getPayCardName());
                                }
                            } else {
                                bankCards.get(i).setCheck(false);
                            }
                        }
                        payListAdapter.notifyDataSetChanged();
                    }
                });
            }
            // When there are no coupons the adapter is never created and the coupon label keeps
            // its layout text.
            if (coupons != null && coupons.size() > 0) {
                couponAdapter = new PayCouponAdapter();
                couponListView.setAdapter(couponAdapter);
                couponAdapter.setNewData(coupons);// 填充数据列表
                selectCouponView.setText(coupons.size() + "张消费券");
            }
        }
    }

    /**
     * 初始化钱包数据
     */
    public void loadBankCards() {
        // Asks the server for the user's bound cards with isCheck set to false; the refresh entry
        // point uses this after the card list may have changed, and a failure is ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("isCheck", false);
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .getAppList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(
                        AppConstants.ApiAction.GET_COMPANY_CERTIFICATION.value) {
                    @Override
                    public void onSuccess(List<PayCardBean> bankBeans) {
                        // An empty answer or a finishing host leaves the current cards and
                        // selection as they are.
                        if (bankBeans != null && bankBeans.size() > 0 && getActivity() != null && !getActivity().isFinishing()) {
                            if (bankCards == null) {
                                bankCards = new ArrayList<>();
                            }
                            // Replaces the contents in place, so payInfo's card list, if it is
                            // this same object, is updated too; the first card is then selected as
                            // in bindData.
                            bankCards.clear();
                            bankCards.addAll(bankBeans);
                            PayCardBean card = bankCards.get(0);
                            selectedId = card.getId();// 传递到后台订单支付ID
                            card.setCheck(true);// 选中第一项
                            if (!StringUtil.isEmpty(card.getAccNo()) && card.getAccNo().contains("*")) {
                                String acc = card.getAccNo().replace("*", "").trim();
                                payBankView.setText(card.getPayCardName() + "(" + acc + ")");
                            } else {
                                payBankView.setText(card.getPayCardName());
                            }
                            // payListAdapter is created in bindData only when cards were present
                            // at binding; otherwise it is created here.
                            if (payListAdapter == null) {
                                payListAdapter = new PayListAdapter();
                                payListView.setAdapter(payListAdapter);
                            }
                            payListAdapter.setNewData(bankCards);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Public hook for the host to reload the card list.
     */
    public void refresh() {
        loadBankCards();
    }

    public void setPayInfo(PayOptionsBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the callback and payment data before any dialog exists, which bindData needs during
     * onCreateDialog.
     */
    public static PayDetailFragment newInstance(PayResultCallback callback, PayOptionsBean payInfo) {
        PayDetailFragment fragment = new PayDetailFragment();
        fragment.setCallback(callback);
        fragment.setPayInfo(payInfo);
        return fragment;
    }

    /**
     * 支付递减请求
     */
    public void requestCouponDiscount(List<String> ids) {
        // Shows the host's loading indicator; both outcomes below hide it again, except a null
        // success body, which returns first.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(true);
        }
        // Captured up front so the success handler writes the discounted amount into the same scan
        // data that the confirm step later sends.
        final TransactionInfo scanData = payInfo.getScanData();
        // 获取支付卷支付列表并请求折扣信息
        final Map<String, Object> params = new HashMap<>();
        // "money" carries the selected coupon amounts and "txnAmt" the original price, so each
        // request starts from the undiscounted amount.
        params.put("money", ids);
        params.put("txnAmt", price);
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .plusMoney(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(String pircePreferential) {
                        if (pircePreferential == null) {
                            return;
                        }
                        if (getActivity() != null && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // The response is the amount still to pay after deduction; the original
                        // price field stays unchanged.
                        scanData.setTxnAmt(pircePreferential);// 抵扣后的支付金额
                        priceView.setText(pircePreferential);
                        DecimalFormat df = new DecimalFormat("0.00");
                        // Discount shown equals original minus discounted, formatted to two
                        // places, for example 100.00 and 85.50 give "优惠14.50".
                        double dis = StringUtil.toDouble(price) - StringUtil.toDouble(pircePreferential);
                        String discount = df.format(dis);// 优惠金额
                        selectCouponView.setText("优惠" + StringUtil.getString(discount));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getActivity() != null && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // On failure the payable amount falls back to the original price and the
                        // label shows the coupon count again, as if no coupon was applied.
                        payInfo.getScanData().setTxnAmt(price);
                        priceView.setText(price);
                        selectCouponView.setText(coupons.size() + "个消费券");
                    }
                });
    }

    /**
     * Inner class so rows can read the fragment's price and coupons list when they bind and when a
     * coupon is toggled.
     */
    public class PayCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
        public PayCouponAdapter() {
            super(R.layout.item_pay_coupon_select);
        }

        @Override
        public void convert(BaseViewHolder holder, final CouponBean coupon) {
            // Null rows are left as they were bound, with no text or click handler set.
            if (coupon == null) {
                return;
            }
            TextView couponPrice = (TextView) holder.getView(R.id.coupon_item_title);
            TextView couponTime = (TextView) holder.getView(R.id.coupon_item_time);

            couponPrice.setText(StringUtil.getString(coupon.getFullReduceAmt() + "元消费券"));
            couponTime.setText("有限期" + coupon.getExpireTime());
            final ImageView imageview = (ImageView) holder.getView(R.id.iv_check);
            imageview.setImageResource(coupon.isCheck() ?
                    R.drawable.login_cherk : R.drawable.setting_untick);

            final View checkButton = holder.getView(R.id.fl_check);
            TextView couponLimit = (TextView) holder.getView(R.id.coupon_limit);
            couponLimit.setText("满" + coupon.getMinConsumAmt() + "元可用");
            final View maskLayout = holder.getView(R.id.item_mask);
            final String amount = coupon.getFullReduceAmt();
            // The price is read when the row binds, so a row's eligibility and its click handler
            // both use the original amount.
            final double payAmount = StringUtil.toDouble(price);
            final double couponAmount = StringUtil.toDouble(amount);

            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleCoupon(coupon, payAmount);
                }
            });
            // A coupon worth as much as the whole payment or more is greyed out and cannot be
            // tapped, for example a 20 coupon on a 20 payment.
            if (payAmount <= couponAmount) {
                imageview.setVisibility(View.INVISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
                checkButton.setClickable(false);
            } else {
                imageview.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.GONE);
                checkButton.setClickable(true);
            }
        }

        /**
         * 优惠券选择状态切换
         */
        private void toggleCoupon(CouponBean coupon, double payAmount) {
            if (coupons != null && coupons.size() > 0) {
                // Totals the checked coupons with BigDecimal built from doubles, then adds the
                // tapped coupon's amount to test the limit.
                BigDecimal prices = new BigDecimal("0.00");// 已选消费券合计
                for (CouponBean couponBean : coupons) {
                    if (couponBean != null && couponBean.isCheck()) {
                        double d = StringUtil.toDouble(couponBean.getFullReduceAmt());
                        prices = prices.add(new BigDecimal(d));
                    }
                }
                double couponSum = prices.add(new BigDecimal(StringUtil.toDouble(coupon.getFullReduceAmt()))).doubleValue();
                // Only a new selection is limited: with price 100 and 30 plus 50 already checked,
                // tapping a 20 coupon makes 100, which is refused, while a 10 coupon makes 90 and
                // is accepted; unticking is always allowed.
                if (!coupon.isCheck() && couponSum >= payAmount) {
                    UiUtil.toast("消费券累计金额不可大于支付金额！");
                    return;
                }
                // The check flag and selectedCoupons change together, so the list holds just the
                // coupons ticked through this method.
                coupon.setCheck(!coupon.isCheck());
                if (coupon.isCheck()) {
                    selectedCoupons.add(coupon);
                } else {
                    selectedCoupons.remove(coupon);
                }
                // Redraws every row so the tick icons match the new flags.
                notifyDataSetChanged();
            }
        }
    }
}
