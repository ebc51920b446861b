/*
 * Assigns the four view fields of UnionManageVerifyActivity by id, searching the activity's decor
 * view unless a root view is passed in. Each lookup expects the id to exist with the stated view
 * type. unbind nulls the fields and clears target.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class UnionManageVerifyActivity_ViewBinding implements Unbinder {
  private UnionManageVerifyActivity target;

  @UiThread
  public UnionManageVerifyActivity_ViewBinding(UnionManageVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionManageVerifyActivity_ViewBinding(UnionManageVerifyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'recyclerView'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.show_more, "field 'showMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionManageVerifyActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEditSearch = null;
    target.hnErrorLayout = null;
    target.showMore = null;
  }
}
