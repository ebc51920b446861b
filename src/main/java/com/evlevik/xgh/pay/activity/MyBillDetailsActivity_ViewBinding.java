/*
 * Binds the nine detail views of MyBillDetailsActivity by id into the activity's public fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. unbind may run only once per binding.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class MyBillDetailsActivity_ViewBinding implements Unbinder {
  public MyBillDetailsActivity target;

  @UiThread
  public MyBillDetailsActivity_ViewBinding(MyBillDetailsActivity target) {
    // The decor view holds the content set by setContentView, so every id below is found inside
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillDetailsActivity_ViewBinding(MyBillDetailsActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or has another type, and it names the field
    // from the description string.
    target.titleBill = Utils.findRequiredViewAsType(source, R.id.title_bill, "field 'titleBill'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.fullPrice = Utils.findRequiredViewAsType(source, R.id.order_full_price, "field 'fullPrice'", TextView.class);
    // orderCoupon is bound as a plain View because the activity only shows or hides it.
    target.orderCoupon = Utils.findRequiredView(source, R.id.order_coupon, "field 'orderCoupon'");
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.order_coupon_price, "field 'couponPrice'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillDetailsActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call fail at the check above.
    this.target = null;

    target.titleBill = null;
    target.orderPrice = null;
    target.fullPrice = null;
    target.orderCoupon = null;
    target.couponPrice = null;
    target.orderName = null;
    target.orderTime = null;
    target.payType = null;
    target.orderNum = null;
  }
}
