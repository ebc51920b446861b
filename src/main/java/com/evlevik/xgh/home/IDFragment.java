/*
 * Shows the logged-in member's card with name, union name, card number, avatar and a QR code of
 * the card number, all fetched from the server. onCreateView inflates the layout, binds the views,
 * registers for events and sizes the header to the status bar. Loading goes through loadUnionInfo
 * in two cases: from onResume when the user is already logged in, and from a
 * LoginStatusChangeEvent that reports a login. The request runs on the RequestManager thread pool,
 * and its result is applied on the main thread, where it is also stored in UserInfoManager. The
 * views stay bound, and the event registration stays active, until onDestroy releases both.
 */
package com.evlevik.xgh.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.image.CircleImageView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import app.login.api.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IDFragment extends BaseFragment {
    public UnionInfoBean unionInfo;
    public UserBean userBean;
    /**
     * Root of the inflated card layout; it is the source the view fields are bound from.
     */
    public View rootView7;
    /**
     * Kept so onDestroy can release the bindings; it is set to null afterwards because unbinding
     * twice throws IllegalStateException.
     */
    public Unbinder unbinder;
    @BindView(R.id.home_statusBar)
    public View homeStatusBar;
    @BindView(R.id.im_headbg)
    public ImageView imHeadbg;
    @BindView(R.id.bar_code_iv)
    public ImageView barCodeIv;
    @BindView(R.id.qrcode_iv)
    public ImageView qrcodeIv;
    public GradientDrawable gradientDrawable;
    public ImmersionBar helper;
    @BindView(R.id.user_name)
    public TextView name;
    @BindView(R.id.union_name)
    public TextView unionName;
    @BindView(R.id.union_id)
    public TextView unionId;
    @BindView(R.id.user_avatar)
    public CircleImageView userAvatar;
    public boolean firstLoad = true;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getIntentData() {
        // Reads bound views, so it must run after ButterKnife.bind in onCreateView. The header
        // grows by the status bar height and the spacer becomes exactly that height. With a 200px
        // header and a 60px status bar, the header becomes 260px and the spacer 60px. The += would
        // add the height again on a second call.
        ViewGroup.LayoutParams layoutParams1 = imHeadbg.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = homeStatusBar.getLayoutParams();
        int phoneStatusHeight = UiUtil.getStatusBarHeight();
        layoutParams1.height += phoneStatusHeight;
        layoutParams2.height = phoneStatusHeight;
        homeStatusBar.setLayoutParams(layoutParams2);
        imHeadbg.setLayoutParams(layoutParams1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView7 = inflater.inflate(R.layout.fragment_idcard, container, false);
        // Binding comes before getIntentData because getIntentData dereferences imHeadbg and
        // homeStatusBar.
        unbinder = ButterKnife.bind(this, rootView7);
        // Paired with the unregister in onDestroy.
        EventManager.register(this);
        getIntentData();
        return rootView7;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventManager.unregister(this);
    }

    public static IDFragment newInstance() {
        return new IDFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStatusChangeEvent event) {
        // Events can arrive while the fragment is detached; loading then would reach getResources
        // in showQrCode without an attached context.
        if (!isAdded()) {
            return;
        }
        // Only a login triggers a reload; a logout leaves the last card on screen.
        if (event.login) {
            loadUnionInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //显示内容
        if (UserInfoManager.isLoggedIn()) {
            loadUnionInfo();
        }
    }

    //加载个人信息
    private void loadUnionInfo() {
        // The request is subscribed on the RequestManager pool and observed on the main thread, so
        // the view setters in onSuccess run on the UI thread.
        RequestManager.getInstance().createRequestService(UserApi.class).getMemberCard().subscribeOn(
                Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<UnionInfoBean>("getUserMemberCard——id") {
                    @Override
                    public void onSuccess(UnionInfoBean unionInfoBean) {
                        // The response can arrive after the fragment has left its activity, and in
                        // that case nothing is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoading();
                        if (unionInfoBean != null) {
                            // The card is stored globally before any view is updated.
                            UserInfoManager.setUnionInfo(unionInfoBean);

                            name.setText(StringUtil.getString(unionInfoBean.getName()));
                            unionName.setText(StringUtil.getString(unionInfoBean.getUnionName()));
                            unionId.setText("会员卡号：" + unionInfoBean.getStationCard());
                            // The avatar comes from the current user, not from the card response;
                            // default_avatar covers every fallback slot.
                            ImageLoadUtil.displayImage(UserInfoManager.getCurrentUser().getAvatar(), userAvatar,
                                    R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
                            // The QR code is built only for a non-empty card number; otherwise
                            // qrcodeIv keeps whatever image it already had.
                            if (!StringUtil.isEmpty(unionInfoBean.getStationCard())) {
                                showQrCode(unionInfoBean.getStationCard());
                            }

                        }


                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                    }
                });
    }

    /**
     * Renders originalValue as a UPC-A barcode with no logo, sized 400×100 dp converted to pixels,
     * into barCodeIv. If encoding throws WriterException, the image view is left unchanged.
     */
    private void buildBarCode(String originalValue) {
        Bitmap QRcodeBitmap;
        int type = HmsScanBase.UPCCODE_A_SCAN_TYPE;
        int width = UiUtil.dip2px(400);
        int height = UiUtil.dip2px(100);
        try {
            QRcodeBitmap = ScanUtil.buildBitmap(originalValue, type, width, height,
                    new HmsBuildBitmapOption.Creator().setQRLogoBitmap(null).create());
            dismissLoading();
            barCodeIv.setImageBitmap(QRcodeBitmap);

        } catch (
                WriterException e) {

        }
    }


    /**
     * Renders originalValue as a 250×250 dp QR code with the pay_logo drawable set as its center
     * logo, then shows it in qrcodeIv. If encoding throws WriterException, the previous image
     * stays.
     */
    private void showQrCode(String originalValue) {
        Bitmap QRcodeBitmap;
        int type = HmsScanBase.QRCODE_SCAN_TYPE;
        int width = UiUtil.dip2px(250);
        int height = UiUtil.dip2px(250);
        try {
            // The logo is decoded again on every call, and getResources requires the fragment to
            // be attached.
            Bitmap bitmapInit = BitmapFactory.decodeResource(getResources(), R.drawable.pay_logo);
            QRcodeBitmap = ScanUtil.buildBitmap(originalValue, type, width, height,
                    new HmsBuildBitmapOption.Creator().setQRLogoBitmap(bitmapInit).create());
            dismissLoading();
            qrcodeIv.setImageBitmap(QRcodeBitmap);

        } catch (
                WriterException e) {

        }
    }
}
