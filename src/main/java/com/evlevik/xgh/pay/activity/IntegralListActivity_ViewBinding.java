/*
 * Finds the list, the two header text views and the error layout of an IntegralListActivity under
 * a root view, and assigns them to the activity's fields. The lookup fails if any id is missing or
 * has the wrong view type. The one-argument constructor uses the window's decor view as the root.
 * unbind sets all four fields back to null and works only once.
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

public class IntegralListActivity_ViewBinding implements Unbinder {
  public IntegralListActivity target;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    this.target = target;

    // The field is named recyclerView but is bound to the integral_list id, matching the
    // activity's BindView annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.integral_list, "field 'recyclerView'", RecyclerView.class);
    target.user_integral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'user_integral'", TextView.class);
    target.integral_all = Utils.findRequiredViewAsType(source, R.id.integral_all, "field 'integral_all'", TextView.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.user_integral = null;
    target.integral_all = null;
    target.hnErrorLayout = null;
  }
}
