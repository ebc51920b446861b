/*
 * Implements the ButterKnife binding for CheckPayPasswordDialogFragment. The constructor looks up
 * each view by id in the inflated layout and writes it into the fragment's public fields, and
 * unbind clears those fields again. ButterKnife.bind in the fragment's onCreateView creates it,
 * and the returned Unbinder is released in onDestroyView.
 */
package com.evlevik.xgh.pay.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CheckPayPasswordDialogFragment_ViewBinding implements Unbinder {
  public CheckPayPasswordDialogFragment target;

  @UiThread
  public CheckPayPasswordDialogFragment_ViewBinding(CheckPayPasswordDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.tvCashWithdrawalAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_amt, "field 'tvCashWithdrawalAmt'", TextView.class);
    target.tvHandlingCharge = Utils.findRequiredViewAsType(source, R.id.tv_handling_charge, "field 'tvHandlingCharge'", TextView.class);
    target.layWithdrawal = Utils.findRequiredViewAsType(source, R.id.lay_withdrawal, "field 'layWithdrawal'", LinearLayout.class);
    target.payEditLayout = Utils.findRequiredViewAsType(source, R.id.pay_edit_layout, "field 'payEditLayout'", PayEditTextLayout.class);
    target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
    // iv_close is a plain View, so no type check is made.
    target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPayPasswordDialogFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the destroyed view tree; code that reads them
    // afterwards gets null.
    target.tvCashWithdrawalAmt = null;
    target.tvHandlingCharge = null;
    target.layWithdrawal = null;
    target.payEditLayout = null;
    target.tvForgetPayPwd = null;
    target.keyboard = null;
    target.llRoot = null;
    target.tvCodeError = null;
    target.iv_close = null;
    target.title = null;
  }
}
