/*
 * Finds the list and the error layout of an IntegralExchangeActivity under a root view and stores
 * them in the activity's fields; unbind sets them back to null. The one-argument constructor uses
 * the window's decor view as the root, so the content view must already be set.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  public IntegralExchangeActivity target;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hnErrorLayout = null;
  }
}
