/*
 * Hosts a live camera barcode scanner built on the HMS Scan Kit RemoteView. onCreate builds the
 * view for QR and a set of linear formats and places it in the rim container. It also wires a
 * result callback that toasts decoded text at most once per second. Each Activity lifecycle
 * callback is forwarded to that same RemoteView, which onCreate creates before any of them run. A
 * gallery path picks one image under request code 188 and decodes it in onActivityResult, and the
 * activity id arrives as the "id" extra written by newIntent.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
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
import app.api.model.ActionHandler;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.UiUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ScanHuodongActivity extends BaseActivity {
    /**
     * Found from flush_btn in onCreate; the light-visibility callback makes it visible when it
     * reports true, and a false report leaves it as it is.
     */
    public ImageView lightButton;
    public RemoteView remoteView;
    /**
     * Time in milliseconds of the last toasted result; it starts at 0, so the first valid result
     * always passes the one-second check.
     */
    public long lastScanTime;
    public static String SCAN_RESULT_KEY = "SCAN_RESULT";

    /**
     * Filled from the "id" extra in getIntentData; it is null when the Intent carries no such
     * extra.
     */
    public String activityId;

    // 为闪光灯按钮设置开关监听
    private void toggleLight() {
        // onCreate calls this after ButterKnife.bind, so this listener replaces the one the
        // binding put on flush_btn, and taps on that button arrive here instead of at onClick.
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the status read before switching: if the light was on,
                // switching turns it off and shows pay_light; otherwise the light turns on and
                // shows pay_light_off.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    lightButton.setImageResource(R.drawable.pay_light);
                } else {
                    remoteView.switchLight();
                    lightButton.setImageResource(R.drawable.pay_light_off);
                }
            }
        });
    }

    public Unbinder unbinder;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getIntentData() {
        activityId = getIntent().getStringExtra("id");
    }

    @Override
    public boolean isImmersionBarEnabled() {
        // onCreate calls initImmersionBar itself.
        return false;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Without fitting system windows, the camera preview extends under the transparent status
        // bar; light icons are kept for the dark preview.
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here with nothing decoded.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 188 matches the forResult code used by the photo_btn branch of onClick.
        if (requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                LocalMedia image = images.get(0);
                String path = image.getPath();
                if (Build.VERSION.SDK_INT >= 29 && path.contains("content://")) {
                    Uri uri = Uri.parse(path);
                    path = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                }

                // decodeFile returns null when the path cannot be decoded as an image.
                Bitmap bitmap = BitmapFactory.decodeFile(path);

                // Photo mode with only QR and Data Matrix, a different set from the live scanner's
                // formats.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create();

                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null) {
                    TextUtils.isEmpty(hmsScans[0].getOriginalValue());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_layout);
        // Binding must follow setContentView so the layout's views exist when they are looked up.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        getIntentData();

        // 获取RemoteView实例
        remoteView = new RemoteView.Builder().setContext(this).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.EAN8_SCAN_TYPE, HmsScan.EAN13_SCAN_TYPE, HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE, HmsScan.CODABAR_SCAN_TYPE, HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE, HmsScan.CODE128_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE).build();
        // 设置回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有识别到结果
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    long now = System.currentTimeMillis();
                    // 一秒内的重复结果不再提示
                    if (now - lastScanTime > 1000) {
                        lastScanTime = now;
                        UiUtil.toast(result[0].getOriginalValue());
                    }
                }
            }

        });
        // 加载扫描视图
        remoteView.onCreate(savedInstanceState);

        // The personal QR and photo buttons are hidden here, though their click bindings stay in
        // place.
        View mineQr = findViewById(R.id.mine_qr);
        mineQr.setVisibility(View.GONE);
        View photoBtn = findViewById(R.id.photo_btn);
        photoBtn.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // 设置布局中
        FrameLayout rim = findViewById(R.id.rim);
        // The camera preview fills the whole rim FrameLayout.
        rim.addView(remoteView, params);
        lightButton = findViewById(R.id.flush_btn);
        toggleLight();
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    lightButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner is released after the base teardown, then the ButterKnife listeners are
        // detached.
        remoteView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle method forwards to the RemoteView so the camera starts, pauses and stops
        // with the activity.
        remoteView.onStart();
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
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    /**
     * Clicks arrive through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.flush_btn, R.id.photo_btn, R.id.mine_qr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.flush_btn:
                toggleLight();
                break;
            case R.id.photo_btn:
                // Picks a single image, without a camera entry, 20 per page; the result returns to
                // onActivityResult under code 188.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).imageEngine(GlideEngine.createGlideEngine()).isPreviewImage(true).isCamera(false).glideOverride(160, 160).isPageStrategy(true, 20).isAndroidQTransform(true).forResult(188);
                break;
            case R.id.mine_qr:
                UserBean mine = UserInfoManager.getCurrentUser();
                // A checkPayPwd value of 1 requires the pay-password dialog first; any other
                // value, or no current user, opens the pay QR screen directly.
                if (mine != null && mine.checkPayPwd == 1) {
                    CheckPayPasswordDialogFragment dialogFragment = CheckPayPasswordDialogFragment.newInstance(ScanHuodongActivity.class.getSimpleName(), new ActionHandler() {
                        @Override
                        public void onFinish() {
                            // The dialog may finish after the activity has begun closing, and no
                            // screen is started in that case.
                            if (isFinishing()) {
                                return;
                            }
                            startActivity(PayQRCodeActivity.getStartIntentWithPassword(ScanHuodongActivity.this, ""));
                        }
                    });
                    // Not cancelable, so back presses and outside touches do not dismiss the
                    // password sheet.
                    CustomPayBottomDialog.Builder.with(dialogFragment).setTitle("输入支付密码").setCancelable(false).build().show(this);
                } else {
                    startActivity(PayQRCodeActivity.getStartIntentWithPassword(this, ""));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes id under the same "id" key that getIntentData reads.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ScanHuodongActivity.class);
        intent.putExtra("id", id);
        return intent;
    }
}
