/*
 * Scans a payment code either live from the camera or from a gallery photo, looks the code up on
 * the server, and on a usable answer opens ScanCodePayActivity with the order and closes itself.
 * onCreate builds the camera view and wires its result and torch callbacks, and each lifecycle
 * override forwards the same step to that view. Both scan paths pass the first decoded non-empty
 * value to queryOrderByQrCode. Clicks on the back, torch, gallery and own-payment-code views reach
 * onClick through ScanActivity_ViewBinding.
 */
package com.evlevik.xgh.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.api.service.QrcApi;
import pay.bean.TransactionInfo;
import app.api.model.ActionHandler;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.ImageUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.gyf.immersionbar.ImmersionBar;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanActivity extends BaseActivity {
    /**
     * Created in onCreate and used by every lifecycle override and the torch listener, so those
     * calls depend on onCreate having run first.
     */
    public RemoteView remoteView;
    public ImageView flushBtn;
    public static String SCAN_RESULT_KEY = "SCAN_RESULT";

    /**
     * Time in milliseconds of the last camera result sent for lookup; it starts at 0, so the first
     * camera result always passes the one-second check in onResult.
     */
    public long lastScanTime;

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult when the gallery is opened from photo_btn;
        // only a confirmed pick is handled, and a cancel does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first picked image is decoded, which matches the single-choice mode set
                // when the gallery is opened.
                String path = selectList.get(0).getPath();
                // From API 29 the picker can return a content URI string instead of a file path,
                // and BitmapFactory.decodeFile needs a file path, so such a string is resolved
                // through ImageUtil first.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (path.contains("content://")) {
                        Uri targetUri = Uri.parse(path);
                        path = ImageUtil.getImgPath(BaseApplication.getInstance(), targetUri);
                    }
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // Photo decoding accepts only QR and DataMatrix, a different set from the camera
                // view's formats, with photo mode switched on for a still image.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this,
                        bitmap,
                        new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
                                .setPhotoMode(true)
                                .create());
                // Photo results skip the lastScanTime check, since one pick gives one decode.
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    queryOrderByQrCode(hmsScans[0].getOriginalValue());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_layout);
        unbinder = ButterKnife.bind(ScanActivity.this);
        initImmersionBar();
        // 初始化RemoteView
        remoteView = new RemoteView.Builder().setContext(this).setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.EAN8_SCAN_TYPE,
                HmsScanBase.EAN13_SCAN_TYPE, HmsScanBase.UPCCODE_A_SCAN_TYPE, HmsScanBase.UPCCODE_E_SCAN_TYPE, HmsScanBase.CODABAR_SCAN_TYPE,
                HmsScanBase.CODE39_SCAN_TYPE, HmsScanBase.CODE93_SCAN_TYPE, HmsScanBase.CODE128_SCAN_TYPE, HmsScanBase.ITF14_SCAN_TYPE).build();
        // The camera view was built for QR plus nine one-dimensional barcode formats, so
        // DataMatrix is read only from gallery photos.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] hmsScans) {
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    long nowTime = System.currentTimeMillis();
                    // The camera reports the same code on many frames, so a result is sent only
                    // when more than 1000 ms have passed since the last one sent. For example,
                    // with lastScanTime at 5000, a result at 5800 is dropped, while one at 6001 is
                    // sent and becomes the new mark.
                    if (nowTime - lastScanTime > 1000) {
                        lastScanTime = nowTime;
                        queryOrderByQrCode(hmsScans[0].getOriginalValue());
                    }
                }
            }
        });
        // Starts the camera view's lifecycle with the Activity's saved state; the onStart,
        // onResume, onPause, onStop and onDestroy overrides continue that chain.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = findViewById(R.id.rim);
        frameLayout.addView(remoteView, params);

        //开灯开关按钮
        flushBtn = findViewById(R.id.flush_btn);
        // ButterKnife.bind already attached the binding's click listener to flush_btn; this call
        // comes afterwards and replaces it with the torch listener.
        toggleLight();
        // The torch button is only made visible here, once the camera view reports the light
        // control as visible; a later false does not hide it again.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each click flips the light and picks the icon from the status read before the flip:
     * pay_light when the light was on, pay_light_off when it was off.
     */
    private void toggleLight() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(R.drawable.pay_light);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(R.drawable.pay_light_off);
                }
            }
        });
    }

    public Unbinder unbinder;

    /**
     * Releases the camera view, then removes the listeners the binding set; unbinder is
     * null-checked because only onCreate assigns it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 管理remoteView的生命周期
        remoteView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    /**
     * Receives the clicks that ScanActivity_ViewBinding forwards from the four listed views.
     */
    @OnClick({R.id.mine_qr, R.id.flush_btn, R.id.iv_back, R.id.photo_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mine_qr:
                UserBean user = UserInfoManager.getCurrentUser();
                // Without a current user, or when checkPayPwd is not 1, the payment code page
                // opens straight away with an empty password string; otherwise the password dialog
                // comes first.
                if (user == null || user.checkPayPwd != 1) {
                    startActivity(PayQRCodeActivity.getStartIntentWithPassword(ScanActivity.this, ""));
                } else {
                    // The dialog cannot be cancelled. The string its handler gets through onError
                    // is passed on as the password argument for PayQRCodeActivity.
                    CustomPayBottomDialog.Builder.withContent(CheckPayPasswordDialogFragment.newInstance(ScanActivity.class.getSimpleName(), new ActionHandler() {
                        @Override
                        public void onError(String errMsg) {
                            // The callback can arrive after the user has left, so a finishing
                            // Activity starts no new screen.
                            if (isFinishing()) {
                                return;
                            }
                            startActivity(PayQRCodeActivity.getStartIntentWithPassword(ScanActivity.this, errMsg));
                        }
                    }))
                            .setTitle("输入支付密码")
                            .setCancelable(false)
                            .build()
                            .show(this);
                }
                break;
            case R.id.flush_btn:
                toggleLight();
                break;
            // Opens the image picker with request code 188, which onActivityResult checks. It
            // allows a single choice, shows no camera entry and loads 20 images per page.
            case R.id.photo_btn:
                // 进入相册
                PictureSelector.create(ScanActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)// 单选
                        .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(false)//是否显示拍照按钮
                        .glideOverride(160, 160)
                        .isPageStrategy(true, 20)//是否开启分页策略
                        .isAndroidQTransform(true)
                        .forResult(188);//结果回调onActivityResult

                break;
        }
    }

    /**
     * Sends the decoded text as the qrCode parameter to getOrderInfo, runs the request on the
     * RequestManager thread pool and handles the reply on the main thread.
     */
    public void queryOrderByQrCode(String qrCodeModel) {
        Map<String, String> params = new HashMap<>();
        params.put("qrCode", qrCodeModel);
        RequestManager.getInstance()
                .createRequestService(QrcApi.class)
                .getOrderInfo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<TransactionInfo>("getOrderInfo") {

                    @Override
                    public void onSuccess(TransactionInfo orderData) {
                        hideLoading();
                        // An order without payee info is dropped and the scanner stays open;
                        // ScanCodePayActivity reads the payee name without a null check, so this
                        // guard is what keeps it from such an order.
                        if (!isFinishing() && orderData != null && orderData.getPayeeInfo() != null) {
                            Intent intent = ScanCodePayActivity.createIntent(ScanActivity.this, orderData);
                            startActivity(intent);
                            // Finishing here leaves the pay page in place of the scanner in the
                            // back stack.
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        // The base observer's failure handling runs first, then loading is
                        // cleared; the scanner stays open, so a later scan can try again.
                        super.onFail(failCode, message);
                        hideLoading();
                    }
                });
    }
}
