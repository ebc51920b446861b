/*
 * Shows the signed-in user's bound phone number and a button that opens
 * PersonalEditBindPhoneActivity to change it. onCreate inflates the layout and has ButterKnife
 * fill saveBt and bindPhone through PersonalPhoneActivity_ViewBinding. It then runs initView,
 * which needs both fields set, and onDestroy releases that binding.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;
import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class PersonalPhoneActivity extends BaseActivity implements View.OnClickListener {
    public static final int INTERVAL_MILLIS = 1000;
    public static final int DELAY_MILLIS = 30000;
    @BindView(R.id.btn_et_phone)
    public View saveBt;
    @BindView(R.id.bind_phone)
    public TextView bindPhone;
    public Unbinder unbinder;
    public String phone;

    /**
     * Builds a plain launch intent with no extras, so getIntentData has nothing to read.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PersonalPhoneActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "修改手机");
        saveBt.setOnClickListener(this);
        UserBean userBean = UserInfoManager.getCurrentUser();
        // With no current user, the label keeps whatever text the layout gives it.
        if (userBean != null) {
            bindPhone.setText(StringUtil.getString(userBean.getPhone()));
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener; any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.btn_et_phone:
                UiUtil.startActivity(this, PersonalEditBindPhoneActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_phone);
        // Binding must follow setContentView, since the lookups search the inflated views, and
        // must come before initView, which dereferences saveBt.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the unbinder stops a repeated destroy from calling unbind twice, which the
        // binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
