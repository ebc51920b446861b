/*
 * Binds the list activity's RecyclerView, month filter label and error layout by id into its
 * public fields, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, so setContentView must run first. unbind may run only once.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class MyBillListActivity_ViewBinding implements Unbinder {
  public MyBillListActivity target;

  @UiThread
  public MyBillListActivity_ViewBinding(MyBillListActivity target) {
    // The decor view contains the layout set by setContentView, where all three ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillListActivity_ViewBinding(MyBillListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'recyclerView'", RecyclerView.class);
    target.billFilter = Utils.findRequiredViewAsType(source, R.id.bill_filter, "field 'billFilter'", TextView.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillListActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.billFilter = null;
    target.hnErrorLayout = null;
  }
}
