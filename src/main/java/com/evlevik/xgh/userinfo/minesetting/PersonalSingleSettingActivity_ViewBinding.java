/*
 * Hooks the close icon of PersonalSingleSettingActivity to its onClick and detaches that listener
 * on unbind.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class PersonalSingleSettingActivity_ViewBinding implements Unbinder {
  public PersonalSingleSettingActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  public View closeView;

  @UiThread
  public PersonalSingleSettingActivity_ViewBinding(PersonalSingleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSingleSettingActivity_ViewBinding(final PersonalSingleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
    // The debouncing listener guards against rapid repeated clicks before forwarding to the
    // activity's onClick.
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
    PersonalSingleSettingActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
