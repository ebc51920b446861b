/*
 * Looks up LiveBottomDialog's close icon, title text, list and title bar under the given root and
 * stores them in the dialog's fields. The close icon is also connected to onViewClicked through a
 * debouncing listener, and unbind clears those fields and that click listener.
 */
package com.evlevik.xgh.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class LiveBottomDialog_ViewBinding implements Unbinder {
  private LiveBottomDialog target;

  private View closeView;

  @UiThread
  public LiveBottomDialog_ViewBinding(final LiveBottomDialog target, View source) {
    this.target = target;

    View view;
    // The close view is held both in the dialog's ivClose field and here, so unbind can still
    // detach its listener after clearing the dialog's field.
    view = Utils.findRequiredView(source, R.id.title_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'rv'", RecyclerView.class);
    target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBottomDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.rv = null;
    target.title_view = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
