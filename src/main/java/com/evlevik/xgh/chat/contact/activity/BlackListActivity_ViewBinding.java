/*
 * Binds BlackListActivity's list view and empty-state text into recyclerView and emptyTV.
 * Debounced clicks from both the back button and the right_bt view go to the same onClick, which
 * must tell them apart by view id. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and listeners once and throws if called again.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  public BlackListActivity target;

  public View btnBackView;

  public View rightBtView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.black_list_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTV = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTV'", TextView.class);
    // One local variable is reused for each click target, and each view is also kept in its own
    // field so unbind can detach it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bt, "method 'onClick'");
    rightBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTV = null;

    // Both listeners are removed, since each one captures the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rightBtView.setOnClickListener(null);
    rightBtView = null;
  }
}
