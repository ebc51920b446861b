/*
 * Shows the signed-in user's union membership card. onCreate sets the layout, binds the views,
 * sizes the status-bar spacer, shows a loading indicator and requests the card from the server.
 * The request runs on the request thread pool and reports back on the main thread, where it fills
 * in the name, union name, card number, avatar and a QR code of the card number. The request
 * carries the tag "getUserMemberCard" so onDestroy can cancel it by that tag, and both callbacks
 * return early once the activity is finishing.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.login.api.UserApi;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.image.CircleImageView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserMemberShipCardActivity extends BaseActivity {

    @BindView(R.id.home_statusBar)
    public View homeStatusBar;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.union_name)
    public TextView unionName;
    @BindView(R.id.union_id)
    public TextView unionId;
    @BindView(R.id.user_avatar)
    public CircleImageView userAvatar;
    @BindView(R.id.qrcode_iv)
    public ImageView qrcodeIv;
    @BindView(R.id.union_bottom_id)
    public TextView unionBottomId;
    /**
     * Holds the binding made in onCreate; onDestroy releases it through unbind.
     */
    public Unbinder unbinder;


    @Override
    public void initView() {
        UserInfoManager.getCurrentUser();
        // The indicator is cleared in either callback, and again once the QR bitmap has been
        // drawn.
        showLoading(true);
        loadMemberCard();
    }

    @Override
    public void initPresenter() {

    }

    private void loadMemberCard() {
        // The call is subscribed on the request pool and observed on the main thread, so the
        // callbacks can write to views directly.
        RequestManager.getInstance()
                .createRequestService(UserApi.class)
                .getMemberCard()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UnionInfoBean>("getUserMemberCard") {
                    @Override
                    public void onSuccess(UnionInfoBean data) {
                        // Skips all view updates if the response arrives after the activity has
                        // started finishing.
                        if (UserMemberShipCardActivity.this.isFinishing()) return;
                        hideLoading();
                        if (data != null) {
                            // Stores the fetched card data in UserInfoManager before it is
                            // displayed.
                            UserInfoManager.setUnionInfo(data);
                            name.setText(StringUtil.getString(data.getName()));
                            unionName.setText(StringUtil.getString(data.getUnionName()));
                            // The same card number fills both the top and bottom labels, so a card
                            // "123" shows "NO.123" in each.
                            unionId.setText("NO." + data.getStationCard());
                            unionBottomId.setText("NO." + data.getStationCard());
                            // The avatar URL comes from the current user, not the card response,
                            // and default_avatar is passed for all three fallback images.
                            ImageLoadUtil.displayImage(UserInfoManager.getCurrentUser().getAvatar(), userAvatar,
                                    R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
                            // A QR code is built only for a non-empty card number; otherwise
                            // qrcodeIv keeps its layout content.
                            if (!StringUtil.isEmpty(data.getStationCard())) {
                                showQrCodeFor(UserMemberShipCardActivity.this, data.getStationCard());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (UserMemberShipCardActivity.this.isFinishing()) return;
                        // Shows the server's error message as a toast.
                        UiUtil.toast(errMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * Makes the status bar transparent with light text, then sets the spacer's height to the
     * status bar height so content starts below it. Before KitKat the spacer collapses to zero,
     * and the "vivo X7" model on API 22 gets a black spacer.
     */
    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar//初始化共同的属性
                .statusBarDarkFont(false)
                .transparentBar()
                .fitsSystemWindows(false).init();
        ViewGroup.LayoutParams lp = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.height = UiUtil.getStatusBarHeight();
            if (Build.VERSION.SDK_INT == 22) {
                if (DeviceUtil.getBuildModel().equals("vivo X7")) {
                    homeStatusBar.setBackgroundResource(R.color.black);
                }
            }
        } else {
            lp.height = 0;
        }
        homeStatusBar.setLayoutParams(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_card);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        unbinder = ButterKnife.bind(this);
        // Runs after binding because it reads homeStatusBar's layout params.
        initStatusBar();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Uses the same tag as the observer in loadMemberCard, so a pending card request is
        // dropped once the screen closes.
        RequestManager.getInstance().cancelRequest("getUserMemberCard");
    }

    public static void showQrCodeFor(UserMemberShipCardActivity activity, String card) {
        activity.createQrCode(card);
    }

    private void createQrCode(String card) {
        // 设置主要属性
        int barcodeType = HmsScanBase.QRCODE_SCAN_TYPE;
        // The QR image is a 250 dp square, converted to pixels for the current screen.
        int width = UiUtil.dip2px(250f);
        int heightPix = UiUtil.dip2px(250f);

        try {
            // The pay_logo image is passed to the encoder as the QR code's logo.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.pay_logo); // 加载logo图标
            // If encoding throws WriterException, nothing in the catch runs and the image view is
            // left unchanged.
            Bitmap qrBitmap = ScanUtil.buildBitmap(card, barcodeType, width, heightPix,
                    new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logo).create());
            hideLoading();
            qrcodeIv.setImageBitmap(qrBitmap);
        } catch (WriterException e) {

        }
    }

    @Override
    public void getIntentData() {

    }

    /**
     * The back button finishes the activity; the click arrives through the debounced listener set
     * up in the binding class.
     */
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
