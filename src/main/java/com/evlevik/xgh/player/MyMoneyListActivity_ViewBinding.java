/*
 * Connects MyMoneyListActivity's recyclerView field to the view with id recyclerView and clears it
 * on unbind. The one-argument constructor searches the activity window's decor view, so
 * setContentView must run first.
 */
package com.evlevik.xgh.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class MyMoneyListActivity_ViewBinding implements Unbinder {
  private MyMoneyListActivity target;

  @UiThread
  public MyMoneyListActivity_ViewBinding(MyMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyListActivity_ViewBinding(MyMoneyListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyListActivity target = this.target;
    // A second unbind throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
