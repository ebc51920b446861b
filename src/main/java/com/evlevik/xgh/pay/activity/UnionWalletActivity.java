/*
 * Wallet home screen: it sizes a status-bar spacer, sets up immersive bars, attaches bank and
 * coupon adapters to two vertical lists, and routes taps to other pay screens. The open button
 * goes to UnionWalletRegisterActivity. Add-bank first checks that the current user has a payment
 * password.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.adapter.PayBankListAdapter;
import com.evlevik.xgh.pay.adapter.PayCouponsListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionWalletActivity extends BaseActivity {

    @BindView(R.id.bt_open)
    public TextView bt_open;
    @BindView(R.id.statusBar)
    public View homeStatusBar;
    @BindView(R.id.bank_list)
    public RecyclerView bankRv;
    @BindView(R.id.coupons_list)
    public RecyclerView couponsRv;

    public PayBankListAdapter bankListAdapter;
    public PayCouponsListAdapter couponsListAdapter;
    public Unbinder butterKnifeUnbinder;
    public static String title;


    /**
     * On API 19 and above the spacer is as tall as the system status bar; below that it collapses
     * to zero height. For one specific device model on API 22 the spacer is also painted black.
     */
    private void setupStatusBar() {
        ViewGroup.LayoutParams params = homeStatusBar.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            params.height = UiUtil.getStatusBarHeight();
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1
                    && DeviceUtil.getBuildModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            params.height = 0;
        }
        homeStatusBar.setLayoutParams(params);
        // The result is kept in mImmersionBar, a field this class inherits; the setup leaves
        // content unpadded by system windows, with a transparent navigation bar and non-dark
        // icons.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false).transparentNavigationBar()
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        bt_open.setOnClickListener((View) -> {

            UiUtil.startActivity(this, UnionWalletRegisterActivity.class);
        });
        bankRv.setLayoutManager(new LinearLayoutManager(this));
        bankRv.setFocusable(false);
        couponsRv.setLayoutManager(new LinearLayoutManager(this));
        couponsRv.setFocusable(false);
        bankListAdapter = new PayBankListAdapter();
        bankRv.setAdapter(bankListAdapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add("");
        }
        couponsListAdapter = new PayCouponsListAdapter();
        couponsRv.setAdapter(couponsListAdapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_wallet);
        // Binding must come before setupStatusBar and initView, which dereference homeStatusBar,
        // bt_open and the two lists.
        butterKnifeUnbinder = ButterKnife.bind(this);
        setupStatusBar();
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

    /**
     * Wired by the generated binding to three ids. Add-bank sends a known user who has no payment
     * password to PaySetPwdActivity and stops there; a null current user skips that check and goes
     * straight to AddBankActivity.
     */
    @OnClick({R.id.add_bank, R.id.all_coupons, R.id.all_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bank:
                UserBean currentUser = UserInfoManager.getCurrentUser();
                if (currentUser != null && !currentUser.isPwd()) {
                    startActivity(PaySetPwdActivity.createIntent(this,1));
                    return;
                }

                UiUtil.startActivity(this, AddBankActivity.class);
                break;
            case R.id.all_bank:
                UiUtil.startActivity(this, MyBankListActivity.class);
                break;
            case R.id.all_coupons:
                UiUtil.startActivity(this, MyCouponsListActivity.class);
                break;
        }
    }
}
