/*
 * Wires PaySettingActivity's views: it binds the two fields the activity declares and attaches
 * click listeners to five ids that have no field. Every listener forwards to the activity's single
 * onClick. The five clickable views are kept only in this object so that unbind can detach their
 * listeners after it clears the activity's fields. Any missing id or wrong type fails when the
 * constructor runs, and a second unbind throws.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

public class PaySettingActivity_ViewBinding implements Unbinder {
  public PaySettingActivity target;

  /**
   * These views are stored only here, because the activity has no fields for them but unbind still
   * has to reach them.
   */
  public View passwordSettingView;

  public View integralView;

  public View couponsView;

  public View bankCardView;

  public View billView;

  @UiThread
  public PaySettingActivity_ViewBinding(PaySettingActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySettingActivity_ViewBinding(final PaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.layWalletSetting = Utils.findRequiredViewAsType(source, R.id.lay_wallet_setting, "field 'layWalletSetting'", UserInfoEditItemLayout.class);
    target.payPwdSetting = Utils.findRequiredViewAsType(source, R.id.pay_pwd_setting, "field 'payPwdSetting'", CommonCheckSelectLayout.class);
    // The id is required even though nothing is assigned to the activity; the description names
    // only the method for error messages.
    view = Utils.findRequiredView(source, R.id.pay_password_setting, "method 'onClick'");
    passwordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on the view id, so a new row needs both a listener here
        // and a case there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_coupons, "method 'onClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank_card, "method 'onClick'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bill, "method 'onClick'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above instead of touching released views.
    this.target = null;

    target.layWalletSetting = null;
    target.payPwdSetting = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // anonymous class.
    passwordSettingView.setOnClickListener(null);
    passwordSettingView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    billView.setOnClickListener(null);
    billView = null;
  }
}
