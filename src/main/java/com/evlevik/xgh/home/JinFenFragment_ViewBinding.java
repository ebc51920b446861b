/*
 * Assigns JinFenFragment's error layout, scroll view, grid and status bar spacer from source by
 * id; the typed lookups check each view's class, and the spacer is looked up as a plain View.
 * unbind clears target before nulling the fields, so calling it twice throws
 * IllegalStateException. JinFenFragment calls unbind once in onDestroy and then drops its
 * reference.
 */
package com.evlevik.xgh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class JinFenFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound; it is null once unbind has run.
   */
  public JinFenFragment target;

  @UiThread
  public JinFenFragment_ViewBinding(JinFenFragment target, View source) {
    this.target = target;

    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.servers_hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.serviceRv = Utils.findRequiredViewAsType(source, R.id.service_item_rv, "field 'serviceRv'", RecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.servers_statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JinFenFragment target = this.target;
    // This guard fails if unbind is called again after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hnErrorLayout = null;
    target.nestedScrollView = null;
    target.serviceRv = null;
    target.statusBar = null;
  }
}
