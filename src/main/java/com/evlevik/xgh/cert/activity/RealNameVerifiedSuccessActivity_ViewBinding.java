/*
 * Assigns the success page's two text views by id. With no click listeners to remove, unbind only
 * clears the target and nulls both fields.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class RealNameVerifiedSuccessActivity_ViewBinding implements Unbinder {
  public RealNameVerifiedSuccessActivity target;

  @UiThread
  public RealNameVerifiedSuccessActivity_ViewBinding(RealNameVerifiedSuccessActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifiedSuccessActivity_ViewBinding(RealNameVerifiedSuccessActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'tvName'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameVerifiedSuccessActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.idCard = null;
  }
}
