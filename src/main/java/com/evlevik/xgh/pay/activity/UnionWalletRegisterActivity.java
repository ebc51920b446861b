/*
 * Wallet registration screen that only inflates its layout, binds it with Butter Knife and sets
 * the toolbar title; it reads no intent data and sets up no presenter.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;

public class UnionWalletRegisterActivity extends BaseActivity {
    public Unbinder butterKnifeUnbinder;
    public static final int REQUEST_CODE_WALLET = 0xbc;
    public static final int REQUEST_CODE_BANK = 199;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "我的钱包");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_wallet_register);
        // The binding is kept so onDestroy can release it; the null check there covers an onCreate
        // that never reached this line.
        butterKnifeUnbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }
}
