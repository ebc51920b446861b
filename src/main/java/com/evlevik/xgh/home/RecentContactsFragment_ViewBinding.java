/*
 * Connects a RecentContactsFragment to its layout by looking up its RecyclerView, the emptyBg view
 * and the refresh layout in the source view, throwing if any id is missing; unbind nulls those
 * three fields and the target, and a second unbind throws.
 */
package com.evlevik.xgh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class RecentContactsFragment_ViewBinding implements Unbinder {
  public RecentContactsFragment target;

  @UiThread
  public RecentContactsFragment_ViewBinding(RecentContactsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
    target.imFresh = Utils.findRequiredViewAsType(source, R.id.im_swipeRefreshLayout, "field 'imFresh'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyBg = null;
    target.imFresh = null;
  }
}
