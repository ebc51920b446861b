/*
 * Connects UnionInfoActivity to its layout: the constructor looks up the four required rows under
 * a root view and stores them in the activity's fields, and unbind sets those fields to null. None
 * of the rows get listeners, so unbind has only fields to clear. A second call to unbind throws.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

public class UnionInfoActivity_ViewBinding implements Unbinder {
  public UnionInfoActivity target;

  @UiThread
  public UnionInfoActivity_ViewBinding(UnionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionInfoActivity_ViewBinding(UnionInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a UserInfoEditItemLayout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", UserInfoEditItemLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", UserInfoEditItemLayout.class);
    target.main_name = Utils.findRequiredViewAsType(source, R.id.main_name, "field 'main_name'", UserInfoEditItemLayout.class);
    target.name_girl = Utils.findRequiredViewAsType(source, R.id.name_girl, "field 'name_girl'", UserInfoEditItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionInfoActivity target = this.target;
    // target is cleared before the fields so that a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.main_name = null;
    target.name_girl = null;
  }
}
