/*
 * Sets up the About Us screen by inflating its layout, binding the agreement and privacy text
 * views, and giving the toolbar its title.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.PackageUtil;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    public String pageTitle;

    /**
     * Filled by the binding class and set back to null by its unbind.
     */
    @BindView(R.id.app_agreement)
    public TextView appAgreement;

    @BindView(R.id.app_privacy)
    public TextView appPrivacyPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // ButterKnife.bind must follow setContentView, because the views it looks up exist only
        // once the layout is inflated.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "关于我们");

        PackageUtil.getVersionName(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
