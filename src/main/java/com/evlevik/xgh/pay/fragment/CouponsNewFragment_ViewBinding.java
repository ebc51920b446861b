/*
 * Binds the fragment's list view from the inflated layout and clears it on unbind. unbind drops
 * the target before nulling the field, so a second call throws rather than clearing twice.
 */
package com.evlevik.xgh.pay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CouponsNewFragment_ViewBinding implements Unbinder {
  public CouponsNewFragment target;

  @UiThread
  public CouponsNewFragment_ViewBinding(CouponsNewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
