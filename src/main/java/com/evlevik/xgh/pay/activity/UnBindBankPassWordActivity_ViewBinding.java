/*
 * Butter Knife binding for the unbind-card password screen. The constructor looks up five views by
 * id under the given root and assigns them to the activity's public fields, and unbind sets those
 * fields back to null. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.dialog.KeyboardLayout;
import com.evlevik.xgh.pay.dialog.PayEditTextLayout;

public class UnBindBankPassWordActivity_ViewBinding implements Unbinder {
  public UnBindBankPassWordActivity target;

  @UiThread
  public UnBindBankPassWordActivity_ViewBinding(UnBindBankPassWordActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindBankPassWordActivity_ViewBinding(UnBindBankPassWordActivity target, View source) {
    this.target = target;

    target.payEditLayout = Utils.findRequiredViewAsType(source, R.id.pay_edit_layout, "field 'payEditLayout'", PayEditTextLayout.class);
    target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindBankPassWordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditLayout = null;
    target.tvForgetPayPwd = null;
    target.keyboard = null;
    target.llRoot = null;
    target.tvCodeError = null;
  }
}
