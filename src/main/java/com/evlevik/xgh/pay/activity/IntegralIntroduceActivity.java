/*
 * Shows a static screen: the activity_integral_introduce layout under a toolbar with a title. It
 * reads no intent data and makes no requests; onCreate binds and calls only initView, and
 * onDestroy unbinds.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;

public class IntegralIntroduceActivity extends BaseActivity {

  public Unbinder unbinder;

  @Override
  public void getIntentData() {

  }

  @Override
  public void initView() {
    ToolbarHelper.createToolbarWithTitle(this, "积分规则");
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_integral_introduce);
    unbinder = ButterKnife.bind(this);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
