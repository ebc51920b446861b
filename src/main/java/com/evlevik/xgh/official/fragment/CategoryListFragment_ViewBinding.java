/*
 * Attaches and detaches CategoryListFragment's four view fields. The constructor finds each view
 * by id in the inflated root and casts it to the field's type, failing if the view is missing or
 * of another type. unbind sets those fields back to null.
 */
package com.evlevik.xgh.official.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class CategoryListFragment_ViewBinding implements Unbinder {
  public CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.recyclerViewClassiCategory = Utils.findRequiredViewAsType(source, R.id.recycler_viewClassiCategory, "field 'recyclerViewClassiCategory'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.llNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.ll_netWorkLayout, "field 'llNetWorkLayout'", HnErrorLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be released while the fragment object lives on.
    target.recyclerViewClassiCategory = null;
    target.recyclerView = null;
    target.llNetWorkLayout = null;
    target.ll_no_data = null;
  }
}
