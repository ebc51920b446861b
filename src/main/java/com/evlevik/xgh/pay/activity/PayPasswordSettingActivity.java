/*
 * Collects a new payment password twice and checks it when the confirm button is tapped. onCreate
 * binds the two input fields and the button, then sets the toolbar title; taps reach onClick
 * through the generated binding. The checks run in order: non-empty, at least six characters, then
 * both entries equal. The first check that fails shows a toast and returns.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.ClearableSearchIconEditText;

public class PayPasswordSettingActivity extends BaseActivity {

    public Unbinder unbinder;

    @BindView(R.id.new_password)
    public ClearableSearchIconEditText passWordEd;
    @BindView(R.id.confirm_password)
    public ClearableSearchIconEditText confirmPasswordEd;

    /**
     * No extras are put, so getIntentData has nothing to read.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, PayPasswordSettingActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_setting);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "设置支付密码");
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String newPaw = passWordEd.getEditableText().toString();
                String confirmNewPaw = confirmPasswordEd.getEditableText().toString();
                if (StringUtil.isEmpty(newPaw)) {
                    UiUtil.toast( "请输入支付密码");
                    return;
                }
                // Only a minimum length is enforced here: "12345" is rejected, while "1234567" or
                // "abcdef" passes this step.
                if (newPaw != null && newPaw.length() < 6) {
                    UiUtil.toast("请输入6位数字支付密码");
                    return;
                }
                // String.equals compares exactly, so "123456" against "123456 " counts as a
                // mismatch.
                if (!StringUtil.isEmpty(newPaw) && !newPaw.equals(confirmNewPaw)) {
                    UiUtil.toast( "两次新密码输入不一致");
                    return;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder makes a repeated onDestroy skip unbind, whose second call would
            // throw.
            unbinder = null;
        }
    }
}
