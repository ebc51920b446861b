/*
 * Binds the fragment's list and mask views from the inflated layout and clears them again on
 * unbind. The constructor writes both fields directly, and unbind drops the target before nulling
 * them.
 */
package com.evlevik.xgh.pay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CouponsFragment_ViewBinding implements Unbinder {
  public CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_step_mask = Utils.findRequiredView(source, R.id.iv_step_mask, "field 'iv_step_mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_step_mask = null;
  }
}
