/*
 * Renders a string passed in the launch intent as a wide UPC-A barcode on a screen with a white
 * status bar. getStartIntent stores the text under "qrContent". onCreate inflates the layout,
 * binds barCodeIv through ButterKnife, reads that extra and then calls initView, which draws the
 * barcode only when the text is non-empty. The Unbinder kept from binding is released in
 * onDestroy.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

/**
 * 付款码
 */
public class PayBarCodeFullActivity extends BaseActivity {
    @BindView(R.id.bar_code_iv)
    public ImageView barCodeIv;

    public Unbinder unbinder;
    public String qrContent;

    /**
     * Callers should launch through this, so the extra key matches the one getIntentData reads.
     */
    public static Intent getStartIntent(Context context, String qrContent) {
        Intent intent = new Intent(context, PayBarCodeFullActivity.class);
        intent.putExtra("qrContent", qrContent);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_show);
        unbinder = ButterKnife.bind(this);
        // Order matters: initView tests qrContent, so the extra must already have been read.
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        qrContent = getIntent().getStringExtra("qrContent");
    }

    @Override
    public void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
        if (!StringUtil.isEmpty(qrContent))
            createBarCode();
    }

    /**
     * 条形码
     */
    private void createBarCode() {
        int type = HmsScanBase.UPCCODE_A_SCAN_TYPE;// 商品条码
        // dip2px turns density-independent units into pixels, so the image is 300 by 100 dp, a 3:1
        // strip, whatever the screen density.
        int width = UiUtil.dip2px(300);// 将dp转化为px
        int height = UiUtil.dip2px(100);
        // 自定义构造参数，如二维码生成logo等
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setQRLogoBitmap(null).create();
        // When ScanUtil.buildBitmap throws WriterException for text the format cannot encode, no
        // bitmap is set and the view stays blank.
        try {
            Bitmap qRCodeBitmap = ScanUtil.buildBitmap(qrContent, type, width, height, options);
            hideLoading();
            barCodeIv.setImageBitmap(qRCodeBitmap);// 展示生成的条形码图片
        } catch (WriterException e) {

        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
