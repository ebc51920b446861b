/*
 * ButterKnife binding that stores the recyclerView id's view in OfficialActivity.recyclerView,
 * searching the window's decor view when no root is given; unbind nulls that field and rejects a
 * second call with IllegalStateException.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialActivity_ViewBinding implements Unbinder {
  public OfficialActivity target;

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, before initView could use it.
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
