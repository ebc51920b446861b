/*
 * Attaches a debounced click listener to login_out_all that forwards to DelInfoActivity.onClick,
 * and removes it in unbind, which throws if called twice.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class DelInfoActivity_ViewBinding implements Unbinder {
  public DelInfoActivity target;

  public View loginOutAllView;

  @UiThread
  public DelInfoActivity_ViewBinding(DelInfoActivity target) {
    // Searches the activity's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelInfoActivity_ViewBinding(final DelInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_out_all, "method 'onClick'");
    loginOutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listener, so a repeated unbind hits the check above.
    target = null;

    loginOutAllView.setOnClickListener(null);
    loginOutAllView = null;
  }
}
