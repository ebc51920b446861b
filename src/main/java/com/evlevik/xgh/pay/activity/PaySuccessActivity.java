/*
 * Shows a payment-success screen with the amount and the shop name, and a button that closes it.
 * createIntent stores both values as string extras. onCreate binds the views, then getIntentData
 * reads the extras and initView puts them into the text views. getIntentData has to run before
 * initView, otherwise both fields are still null when they are displayed.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;

public class PaySuccessActivity extends BaseActivity {

  @BindView(R.id.tv_account_of_payment)
  public TextView tvAccountOfPayment;
  @BindView(R.id.shop_name)
  public TextView shopNameTv;
  @BindView(R.id.finish_bt)
  public TextView finishBt;
  public Unbinder unbinder;
  public String shopName;
  public String price;

  /**
   * The amount goes under the key "price", which must match the key getIntentData reads.
   */
  public static Intent createIntent(Context context, String shopName, String money) {
    Intent intent = new Intent(context, PaySuccessActivity.class);
    intent.putExtra("shopName", shopName);
    intent.putExtra("price", money);
    return intent;
  }

  @Override
  public void getIntentData() {
    // Without an intent, shopName and price stay null, and initView passes those nulls to
    // StringUtil.getString.
    if (getIntent() != null) {
      shopName = getIntent().getStringExtra("shopName");
      price = getIntent().getStringExtra("price");
    }
  }

  @Override
  public void initView() {
    tvAccountOfPayment.setText(StringUtil.getString(price));
    shopNameTv.setText(StringUtil.getString(shopName));
    finishBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button only finishes this activity and starts no other screen.
        finish();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_payment_success);
    unbinder = ButterKnife.bind(this);
    // Extras have to be read after binding and before initView fills the texts.
    getIntentData();
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void initPresenter() {

  }

}
