/*
 * Connects OfficialFragment's recyclerView field to the view with id recyclerView in the given
 * root, and clears it again on unbind.
 */
package com.evlevik.xgh.official.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialFragment_ViewBinding implements Unbinder {
  public OfficialFragment target;

  @UiThread
  public OfficialFragment_ViewBinding(OfficialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialFragment target = this.target;
    // A second unbind throws here, which is why OfficialFragment nulls its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
