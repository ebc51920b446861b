/*
 * Fills ScanCodePayActivity's amount field, keypad and shop name from the window's decor view;
 * each view must exist and have the stated type. unbind, called from the activity's onDestroy,
 * sets those three fields to null and throws if called a second time.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.KeyboardScanLayout;

public class ScanCodePayActivity_ViewBinding implements Unbinder {
  public ScanCodePayActivity target;

  @UiThread
  public ScanCodePayActivity_ViewBinding(ScanCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodePayActivity_ViewBinding(ScanCodePayActivity target, View source) {
    this.target = target;

    target.edtPayAmt = Utils.findRequiredViewAsType(source, R.id.edt_pay_amt, "field 'edtPayAmt'", EditText.class);
    target.keyboardAmt = Utils.findRequiredViewAsType(source, R.id.keyboard_amt, "field 'keyboardAmt'", KeyboardScanLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the target's view fields can still be
    // reset.
    ScanCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPayAmt = null;
    target.keyboardAmt = null;
    target.shopName = null;
  }
}
