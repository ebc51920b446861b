/*
 * Binds the three views UnionSearchListActivity uses to its public fields and clears them again on
 * unbind; ButterKnife.bind finds this class by its name.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class UnionSearchListActivity_ViewBinding implements Unbinder {
  public UnionSearchListActivity target;

  @UiThread
  public UnionSearchListActivity_ViewBinding(UnionSearchListActivity target) {
    // With no explicit root given, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionSearchListActivity_ViewBinding(UnionSearchListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted text names the
    // field in any lookup error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'recyclerView'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionSearchListActivity target = this.target;
    // A second unbind throws, so the owner may call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEditSearch = null;
    target.hnErrorLayout = null;
  }
}
