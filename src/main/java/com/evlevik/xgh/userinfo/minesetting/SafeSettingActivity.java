/*
 * Shows a titled screen with one row that opens DeviceSettingActivity; ButterKnife routes that
 * row's click through SafeSettingActivity_ViewBinding to onClick.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;

public class SafeSettingActivity extends BaseActivity {


    /**
     * No extras are added, which matches the empty getIntentData.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SafeSettingActivity.class);
        return intent;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "常用设备");

    }

    @OnClick({R.id.lay_safe_setting})
    public void onClick(View clickView) {
        int viewId = clickView.getId();
        // The id check means only the safe-setting row starts the device screen.
        if (viewId == R.id.lay_safe_setting) {
            startActivity(DeviceSettingActivity.createIntent(this));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        // Binding searches the inflated layout for lay_safe_setting, so it must follow
        // setContentView, or the required lookup fails.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }
}
