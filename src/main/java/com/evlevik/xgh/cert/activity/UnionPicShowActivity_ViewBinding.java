/*
 * Binds UnionPicShowActivity's toolbar and list into its fields and routes clicks on four views to
 * its onClick(View), keeping each clickable view so unbind can detach its listener. unbind may run
 * once, after which the activity's bound fields are null.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class UnionPicShowActivity_ViewBinding implements Unbinder {
  public UnionPicShowActivity target;

  public View viewAdd;

  public View viewTips;

  public View viewNextStep;

  public View viewRight;

  @UiThread
  public UnionPicShowActivity_ViewBinding(UnionPicShowActivity target) {
    // The decor view is the search root, so any id in the window's tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionPicShowActivity_ViewBinding(final UnionPicShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of a different class; the quoted text is only for
    // the error message.
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    // Each debouncing listener forwards to the activity's onClick, which tells the views apart
    // with v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips, "method 'onClick'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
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
    // The target is nulled before cleanup, so a second call throws.
    UnionPicShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToobar = null;
    target.gridView = null;

    // Clearing each listener removes the view's reference back to the captured activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
