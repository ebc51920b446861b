/*
 * Attaches a click listener to SafeSettingActivity's lay_safe_setting view and removes it again on
 * unbind.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  public SafeSettingActivity target;

  /**
   * Holds the clicked view so that unbind can clear its listener.
   */
  public View safeSettingView;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup throw, with the onClick method named in the message.
    view = Utils.findRequiredView(source, R.id.lay_safe_setting, "method 'onClick'");
    safeSettingView = view;
    // The debouncing listener guards against rapid repeated taps before it calls the activity's
    // onClick.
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
    SafeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws above instead of clearing the views
    // twice.
    this.target = null;

    safeSettingView.setOnClickListener(null);
    safeSettingView = null;
  }
}
