/*
 * ButterKnife binding for MoreServiceActivity: the constructor finds the rv RecyclerView under the
 * given root, or under the window's decor view, and stores it in the activity; unbind clears it
 * once and throws IllegalStateException if called again.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
  public MoreServiceActivity target;

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
    this.target = target;

    // Throws if rv is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
