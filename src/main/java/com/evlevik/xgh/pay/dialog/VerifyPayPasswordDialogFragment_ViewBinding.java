/*
 * Binds the dialog's views to its public fields and clears them again, in the pattern of
 * ButterKnife's generated bindings. The constructor looks up each id in the inflated layout, and
 * unbind nulls the same nine fields so the fragment holds no views after onDestroyView.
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

public class VerifyPayPasswordDialogFragment_ViewBinding implements Unbinder {
    public VerifyPayPasswordDialogFragment target;

    @UiThread
    public VerifyPayPasswordDialogFragment_ViewBinding(VerifyPayPasswordDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so a mismatched layout fails at bind time.
        target.tvCashWithdrawalAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_amt, "field 'tvCashWithdrawalAmt'", TextView.class);
        target.tvHandlingCharge = Utils.findRequiredViewAsType(source, R.id.tv_handling_charge, "field 'tvHandlingCharge'", TextView.class);
        target.layWithdrawal = Utils.findRequiredViewAsType(source, R.id.lay_withdrawal, "field 'layWithdrawal'", LinearLayout.class);
        target.payEditLayout = Utils.findRequiredViewAsType(source, R.id.pay_edit_layout, "field 'payEditLayout'", PayEditTextLayout.class);
        target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
        // Bound as a plain View, so no type is checked; initListeners only sets a click listener
        // on it.
        target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPayPasswordDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw the IllegalStateException above
        // instead of running the clearing again.
        this.target = null;

        target.tvCashWithdrawalAmt = null;
        target.tvHandlingCharge = null;
        target.layWithdrawal = null;
        target.payEditLayout = null;
        target.tvForgetPayPwd = null;
        target.keyboard = null;
        target.llRoot = null;
        target.tvCodeError = null;
        target.iv_close = null;
    }
}
