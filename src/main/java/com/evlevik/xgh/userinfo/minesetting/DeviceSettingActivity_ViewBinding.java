/*
 * Injects DeviceSettingActivity's recyclerView field from the rv view, checked to be a
 * RecyclerView, and forwards debounced clicks on lay_safe_setting to onClick. unbind nulls the
 * field and removes the listener.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  public DeviceSettingActivity target;

  public View laySafeSettingView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this call throw with the field named in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_safe_setting, "method 'onClick'");
    laySafeSettingView = view;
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
    // target is copied to a local first so its recyclerView field can still be cleared after
    // this.target is nulled.
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    laySafeSettingView.setOnClickListener(null);
    laySafeSettingView = null;
  }
}
