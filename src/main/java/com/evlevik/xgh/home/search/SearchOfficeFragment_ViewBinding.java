/*
 * Binds the fragment's recyclerView field to the required view with id rv inside the given root
 * view, and unbind clears that field again so the fragment no longer references the view.
 */
package com.evlevik.xgh.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class SearchOfficeFragment_ViewBinding implements Unbinder {
  public SearchOfficeFragment target;

  @UiThread
  public SearchOfficeFragment_ViewBinding(SearchOfficeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOfficeFragment target = this.target;
    // A second unbind call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
