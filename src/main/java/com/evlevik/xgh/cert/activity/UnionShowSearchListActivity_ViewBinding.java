/*
 * Fills the activity's seven view fields from a root view by id and clears them again on unbind;
 * ButterKnife.bind hands an instance back to the activity as its Unbinder. Every lookup is
 * required, so a layout missing one of the ids fails during binding instead of leaving a null
 * field.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class UnionShowSearchListActivity_ViewBinding implements Unbinder {
  public UnionShowSearchListActivity target;

  @UiThread
  public UnionShowSearchListActivity_ViewBinding(UnionShowSearchListActivity target) {
    // The activity form binds against the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionShowSearchListActivity_ViewBinding(UnionShowSearchListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'recyclerView'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.tv_pay = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_next_step = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step'");
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionShowSearchListActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw, so each binding may be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields throws NullPointerException. This is why the
    // activity's network callbacks check isFinishing or isDestroyed before using views.
    target.recyclerView = null;
    target.mEditSearch = null;
    target.tv_pay = null;
    target.tv_next_step = null;
    target.hnErrorLayout = null;
    target.tv_right = null;
    target.tbToobar = null;
  }
}
