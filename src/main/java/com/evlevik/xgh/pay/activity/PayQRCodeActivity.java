/*
 * Shows a payment QR code for a chosen bank card and keeps it current, with a landscape
 * full-screen barcode view on the side. onCreate blocks screenshots, binds views, registers on the
 * event bus and reads the password extra. It then calls initView, which shows loading and starts a
 * timer. loadBankCards is reached from that timer, from the refresh link and from any EmptyBean
 * event; it fetches the card list, settles selectedCardId and the title, and calls requestQrCode.
 * requestQrCode posts the card id, the password and device details, and passes a non-empty reply
 * to createQRCode, which draws it and hides loading. Picking a card in the bottom-sheet dialog
 * goes straight to requestQrCode.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import app.api.service.QrcApi;
import pay.bean.DeviceInfo;
import pay.bean.EmptyBean;
import pay.bean.PayCardBean;
import app.widget.dialog.MessageDialog;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.adapter.PayListAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UUIDUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款码
 */
public class PayQRCodeActivity extends BaseActivity {
    @BindView(R.id.qr_iv)
    public ImageView qrIv;
    @BindView(R.id.scan_info)
    public View scanInfo;
    @BindView(R.id.pay_wallet_title)
    public TextView payBankTitle;
    @BindView(R.id.bar_code_iv)
    public ImageView barCodeIv;
    @BindView(R.id.bar_code_iv_full)
    public ImageView barCodeIvFull;
    @BindView(R.id.bar_code_bg_view)
    public View bar_code_bg_view;//条形码背景
    @BindView(R.id.full_hide_view)
    public View full_hide_view;
    @BindView(R.id.pay_view)
    public View pay_view;//一般情况下
    @BindView(R.id.full_view)
    public View full_view;//全屏
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    public Unbinder unbinder;
    /**
     * Copied into barCodeIvFull when btn_show is tapped; stays null until createBarCode has stored
     * a bitmap.
     */
    public Bitmap barCodeBitmap;
    /**
     * True while the landscape barcode layout replaces pay_view; set by tapping bar_code_iv and
     * cleared by a back press or a tap on full_view.
     */
    public boolean fullScreen;
    /**
     * Set by btn_show and never cleared, so after the first reveal a tap on full_view always
     * leaves full screen.
     */
    public boolean fullBarCodeShown;
    /**
     * Replaced wholesale by each successful load, even with an empty or null list; the dialog
     * adapter gets whatever list is current when the dialog opens.
     */
    public List<PayCardBean> bankCards = new ArrayList<>();
    public View addBankFooter;
    /**
     * Id of the card sent with the latest requestQrCode call; null until the first successful load
     * or pick.
     */
    public String selectedCardId;
    /**
     * Taken from the "mPwd" extra and sent as "pwd" with every QR request.
     */
    public String payPassword;
    //定时刷新二维码
    public Timer refreshTimer;

    /**
     * The password travels under the "mPwd" key that getIntentData reads back.
     */
    public static Intent getStartIntentWithPassword(Context context, String mPwd) {
        Intent intent = new Intent(context, PayQRCodeActivity.class);
        intent.putExtra("mPwd",mPwd);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_pay);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview, so the displayed code cannot be captured from here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        unbinder = ButterKnife.bind(this);
        // onEvent fires only while the activity is registered; onDestroy unregisters it.
        EventManager.register(this);
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        payPassword = getIntent().getStringExtra("mPwd");
    }

    @Override
    public void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black_252531).statusBarDarkFont(false).init();
        // The spinner stays up until createQRCode succeeds, a request fails, or the list holds no
        // usable card.
        showLoading(true);
        loadBankCards();
        refreshTimer = new Timer();
        // java.util.Timer runs the task on its own background thread. With delay 0 and period
        // 60000 ms, the first tick starts at once, a second load alongside the direct call above,
        // and later ticks follow every 60 seconds.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadBankCards();
            }
        }, 0, 60000);
    }

    @OnClick({R.id.select_pay,R.id.scan_item,R.id.tips,R.id.bar_code_iv,R.id.btn_show,R.id.full_view,R.id.btn_back,R.id.tv_des_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // Manual refresh, taking the same reload path as the timer.
            case R.id.tv_des_right:
                loadBankCards();
                break;
            case R.id.scan_item:
                UiUtil.startActivity(this, ScanActivity.class);
                break;
            case R.id.select_pay:
                showBankSelectDialog();
                break;
            case R.id.tips:
                MessageDialog messageDialog = MessageDialog.create((Context) this,
                        "付款码使用说明",
                        "付款码时效性且一次有效；" +
                                "付款码仅用于线下门店支付的扫码使用，请勿泄露付款码，以保证自己安全；" +
                                "更换终端设备后，需要验证人脸信息；" +
                                "为了确保支付安全，安全监控系统可能会对可能的风险交易今夕拦截处理。",
                        "我知道了",
                        (MessageDialog.OnButtonClickListener) null);
                // A tap outside the dialog also closes it.
                messageDialog.setCanceledOnTouchOutside(true);
                messageDialog.show();
                break;
            case R.id.bar_code_iv:
                // Guarded, so repeat taps while already in full screen change nothing.
                if (!fullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    pay_view.setVisibility(View.GONE);
                    full_view.setVisibility(View.VISIBLE);
                    // These two views cover the barcode area until btn_show hides them and reveals
                    // it.
                    full_hide_view.setVisibility(View.VISIBLE);
                    bar_code_bg_view.setVisibility(View.VISIBLE);
                    fullScreen = true;
                }
                break;
            case R.id.btn_back:{
                PayQRCodeActivity.this.finish();
                break;
            }
            case R.id.full_view:
                // Leaving by tap works only once the barcode has been revealed; before that, taps
                // on the covered view are ignored.
                if (fullBarCodeShown) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    pay_view.setVisibility(View.VISIBLE);
                    full_view.setVisibility(View.GONE);
                    // Exit does not reset full_hide_view or bar_code_bg_view; the entry branch
                    // makes them visible again the next time.
                    fullScreen = false;
                }
                break;
            case R.id.btn_show:
                bar_code_bg_view.setVisibility(View.GONE);
                // Shows whatever barCodeBitmap holds; when it is null, the full-size view gets no
                // image.
                barCodeIvFull.setImageBitmap(barCodeBitmap);
                full_hide_view.setVisibility(View.GONE);
                fullBarCodeShown = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen without checking fullBarCodeShown; only a second press closes
        // the screen.
        if (fullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            pay_view.setVisibility(View.VISIBLE);
            full_view.setVisibility(View.GONE);
            fullScreen = false;
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void initPresenter() {

    }

    /**
     * 信息二维码
     */
    private void createQRCode(String str) {
        int type = HmsScanBase.QRCODE_SCAN_TYPE;// 二维码
        int width = UiUtil.dip2px(200);// 将dp转化为px
        int height = UiUtil.dip2px(200);
        String content = str;
        // 自定义构造参数，如二维码生成logo等
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pay_logo);
        // The pay_logo drawable is decoded on every call and embedded in the QR code through
        // setQRLogoBitmap.
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setQRLogoBitmap(bitmap).create();
        try {
            // 生成二维码
            Bitmap qRCodeBitmap = ScanUtil.buildBitmap(content, type, width, height, options);
            // Loading is hidden and scanInfo revealed only after encoding succeeds; a
            // WriterException leaves both as they were.
            hideLoading();
            scanInfo.setVisibility(View.VISIBLE);
            qrIv.setImageBitmap(qRCodeBitmap);// 展示生成的二维码图片
        } catch (WriterException e) {

        }
    }

    /**
     * 条形码
     */
    private void createBarCode() {
        int type = HmsScanBase.UPCCODE_A_SCAN_TYPE;// 商品条码
        int width = UiUtil.dip2px(300);// 将dp转化为px
        int height = UiUtil.dip2px(100);
        // 自定义构造参数，如二维码生成logo等
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setQRLogoBitmap(null).create();
        try {
            Bitmap qRCodeBitmap = ScanUtil.buildBitmap("12345678901", type, width, height, options);
            hideLoading();
            barCodeIv.setImageBitmap(qRCodeBitmap);// 展示生成的条形码图片
            barCodeBitmap = qRCodeBitmap;
        } catch (WriterException e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no events reach the destroyed
        // instance.
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // cancel stops further scheduled ticks; a tick already inside loadBankCards still finishes
        // its call.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    private void showBankSelectDialog() {
        // A fresh dialog, adapter and footer are built on every opening, so no views from an
        // earlier opening are reused.
        BottomSheetDialog dialog = new BottomSheetDialog(PayQRCodeActivity.this);
        View contentView = LayoutInflater.from(PayQRCodeActivity.this).inflate(R.layout.dialog_bottom_bank_layout, null);
        dialog.setContentView(contentView);
        // Outside taps are ignored; the dialog closes through iv_close or by picking a card.
        dialog.setCanceledOnTouchOutside(false);
        // The content view's parent is the bottom-sheet container; clearing its background lets
        // the inflated layout's own background show.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(PayQRCodeActivity.this
                , RecyclerView.VERTICAL, false));
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        addBankFooter = LayoutInflater.from(PayQRCodeActivity.this).inflate(R.layout.foot_add_bank, null);
        //创建并设置Adapter
        PayListAdapter payListAdapter = new PayListAdapter();
        recyclerView.setAdapter(payListAdapter);
        // The adapter shows bankCards as they stand now, with each card's check flag from the last
        // load or pick.
        payListAdapter.setNewData(bankCards);
        if (payListAdapter.getFooterLayoutCount() == 0) {
            payListAdapter.addFooterView(addBankFooter);
        }
        View closeView = contentView.findViewById(R.id.iv_close);
        dialog.show();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        if (addBankFooter != null) {
            addBankFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A current user whose isPwd is false is sent to PaySetPwdActivity first;
                    // anyone else, including a null user, goes to AddBankActivity.
                    UserBean userBean = UserInfoManager.getCurrentUser();
                    if (userBean != null && !userBean.isPwd()) {
                        startActivity(PaySetPwdActivity.createIntent(PayQRCodeActivity.this, 1));
                    } else
                        UiUtil.startActivity(PayQRCodeActivity.this, AddBankActivity.class);
                }
            });
        }
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PayCardBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<PayCardBean, ? extends BaseViewHolder> adapter, View view, int position) {
                showLoading(true);
                // Exactly one card ends up checked: for position 2 in a four-card list, card 2 is
                // set and cards 0, 1 and 3 are cleared.
                for (int i = 0; i < bankCards.size(); i++) {
                    if (position == i) {
                        PayCardBean payBankCardInfo = bankCards.get(i);
                        selectedCardId = payBankCardInfo.getId();
                        bankCards.get(i).setCheck(true);
                        // Masked numbers lose their stars: "**** 1234" becomes " 1234", trimmed to
                        // "1234", giving a title like "Name(1234)".
                        if (!StringUtil.isEmpty(payBankCardInfo.getAccNo()) &&
                                payBankCardInfo.getAccNo().contains("*")) {
                            String accNo = payBankCardInfo.getAccNo().replace("*", "").trim();
                            payBankTitle.setText(payBankCardInfo.getPayCardName() + "(" + accNo + ")");
                        } else {
                            payBankTitle.setText(payBankCardInfo.getPayCardName());
                        }
                    } else {
                        bankCards.get(i).setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
                // The loading shown at the start of this handler is hidden by createQRCode or by
                // the request's failure handler.
                requestQrCode(selectedCardId);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    public void loadBankCards() {
        Map<String, Object> data = new HashMap<>();
        data.put("isCheck", false);
        showLoading(true);
        // Subscribed on the request thread pool and observed on the main thread, so the callbacks
        // below may touch views.
        RequestManager.getInstance().createRequestService(QrcApi.class).getAppList(data)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(AppConstants.ApiAction.GET_QUICK_MESSAGE_LIST.value) {
                    @Override
                    public void onSuccess(List<PayCardBean> appList) {
                        // The field takes the response before any check, so even a null or empty
                        // list replaces the cards shown in the next dialog.
                        bankCards = appList;
                        // After a rotation's recreate destroyed this instance, isFinishing stays
                        // false and the views are unbound: the new instance loads its own list.
                        if (isDestroyed()) {
                            return;
                        }
                        // A usable reply needs at least one card and a non-empty id on the first
                        // one; otherwise a toast asks the user to bind a card.
                        if (!isFinishing() && appList != null && appList.size() > 0
                                && !StringUtil.isEmpty(appList.get(0).getId())) {
                            // Every reload, including the 60-second refresh, keeps the card
                            // picked in the dialog while the list still holds it; else it selects
                            // the first card.
                            PayCardBean payBankCardInfo = appList.get(0);
                            // If nothing matches, for example on the first load when
                            // selectedCardId is null, the first card stays chosen; with duplicate
                            // ids the last match wins.
                            for (PayCardBean card : appList) {
                                if (card.getId() != null && card.getId().equals(selectedCardId)) {
                                    payBankCardInfo = card;
                                }
                            }
                            selectedCardId = payBankCardInfo.getId();
                            requestQrCode(selectedCardId);
                            // Only the chosen card is marked here; check flags set on the replaced
                            // list's objects do not carry over.
                            payBankCardInfo.setCheck(true);
                            if (!StringUtil.isEmpty(payBankCardInfo.getAccNo()) &&
                                    payBankCardInfo.getAccNo().contains("*")) {
                                String accNo = payBankCardInfo.getAccNo().replace("*", "").trim();
                                payBankTitle.setText(payBankCardInfo.getPayCardName() + "(" + accNo + ")");
                            } else {
                                payBankTitle.setText(payBankCardInfo.getPayCardName());
                            }
                        } else {
                            UiUtil.toast("请先绑定银行卡");
                            PayQRCodeActivity.this.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // Hiding loading here keeps the spinner from staying up after a failed
                        // list request.
                        PayQRCodeActivity.this.hideLoading();
                    }
                });
    }

    public void requestQrCode(String cardId) {
        Map<String, Object> data = new HashMap<>();
        // The request body holds cardId, the password under "pwd" and, when collection succeeds,
        // device details as a JSON string under "phoneInfo".
        data.put("cardId", cardId);
        data.put("pwd", payPassword);
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.ip = DeviceUtil.getIPAddress(BaseApplication.getInstance());
            deviceInfo.macAddress = DeviceUtil.getMacAddress(BaseApplication.getInstance());
            deviceInfo.phoneBrand = DeviceUtil.getBuildBrand();
            deviceInfo.phoneModel = DeviceUtil.getBuildModel();
            deviceInfo.AndroidId = DeviceUtil.getAndroidID(BaseApplication.getInstance());
            deviceInfo.wifiMac = DeviceUtil.getWifiMAC(BaseApplication.getInstance());
            String deviceId = UUIDUtil.getDeviceId(BaseApplication.getInstance());
            // One generated id fills both the imei and deviceId fields.
            deviceInfo.imei = deviceId;
            deviceInfo.deviceId = deviceId;
            data.put("phoneInfo", JsonUtil.toJson(deviceInfo));
        } catch (Exception e) {
            // Any exception while reading device details is printed, and the request below still
            // goes out without "phoneInfo".
            e.printStackTrace();
        }
        RequestManager.getInstance().createRequestService(QrcApi.class).applyQrNo(data)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.ADD_QUICK_MESSAGE.value) {
                    @Override
                    public void onSuccess(String data) {
                        // An empty response draws nothing and leaves the loading indicator
                        // showing. An answer arriving after onDestroy unbound the views (closed,
                        // or recreated on rotation, where isFinishing stays false) is dropped.
                        if (!isDestroyed() && !StringUtil.isEmpty(data))
                            createQRCode(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // Loading is hidden on failure; any QR image already shown stays on
                        // screen.
                        PayQRCodeActivity.this.hideLoading();
                    }
                });
    }

    /**
     * 收到事件后刷新当前的bankCards
     */
    @Subscribe(threadMode = ThreadMode.MAIN,
            sticky = false,
            priority = 0)
    public void onEvent(EmptyBean emptyBean) {
        // Any EmptyBean posted on the bus while this activity is registered triggers a reload on
        // the main thread. With sticky false, only events posted after registration are delivered.
        loadBankCards();
    }
}
