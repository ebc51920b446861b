/*
 * Wires the dialog's title_study view so that its clicks reach the dialog's onViewClicked, and
 * undoes that wiring on unbind. The constructor keeps the view so that unbind can clear its
 * listener, and unbind nulls target so that a second call throws instead of running again.
 */
package com.evlevik.xgh.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class ServiceAccountBottomDialog_ViewBinding implements Unbinder {
  public ServiceAccountBottomDialog target;

  public View viewTitleStudy;

  @UiThread
  public ServiceAccountBottomDialog_ViewBinding(ServiceAccountBottomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_study, "method 'onViewClicked'");
    viewTitleStudy = view;
    // The listener calls onViewClicked on the target it was built for, and unbind clears the
    // listener itself so the dialog is no longer reached after unbinding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the "still bound" flag: it is non-null from construction until the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleStudy.setOnClickListener(null);
    viewTitleStudy = null;
  }
}
