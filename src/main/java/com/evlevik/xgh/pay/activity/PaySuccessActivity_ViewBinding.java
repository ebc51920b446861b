/*
 * Binds PaySuccessActivity's three TextView fields by id under a root view, the decor view by
 * default, and clears them again in unbind. No listeners are attached here; the activity sets its
 * own click handler. unbind may run only once.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  public PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.tvAccountOfPayment = Utils.findRequiredViewAsType(source, R.id.tv_account_of_payment, "field 'tvAccountOfPayment'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopNameTv'", TextView.class);
    // The finish button is bound as a TextView, so the view in the layout must be a TextView or a
    // subclass of it.
    target.finishBt = Utils.findRequiredViewAsType(source, R.id.finish_bt, "field 'finishBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before it releases anything again.
    this.target = null;

    target.tvAccountOfPayment = null;
    target.shopNameTv = null;
    target.finishBt = null;
  }
}
